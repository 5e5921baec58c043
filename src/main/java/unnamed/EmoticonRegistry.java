/*
 * Builds, once per instance, a lookup from emoticon drawable resource ids to the text codes that
 * stand for them in messages. It splits the ids into two ordered lists: primaryIds for entries
 * added through register and secondaryIds for those added through registerSecondary. Both helpers
 * write into the same resourceToText map, so the map holds every entry while each list holds only
 * its own half. replaceTags uses the map to turn image tags inside a serialized JSON message back
 * into their text codes. It escapes those codes so the result is still JSON text.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.R;

public final class EmoticonRegistry {

	/**
	 * Insertion-ordered, so keySet iteration in replaceTags follows the order of the register
	 * calls below. Putting an id that is already present replaces its text but keeps its first
	 * position.
	 */
	public LinkedHashMap resourceToText;             // resource Id  to string
    /**
     * Ids from register, in call order. A repeated id would appear twice here but only once in the
     * map.
     */
    public Vector primaryIds;
    /**
     * Ids from registerSecondary, in call order, kept apart from primaryIds.
     */
    public Vector secondaryIds;

    public EmoticonRegistry()
    {
        resourceToText = new LinkedHashMap();
        primaryIds = new Vector();
        secondaryIds = new Vector();
        // The order of these calls fixes the order of both primaryIds and the map's keys. Moving a
        // line moves that entry in both.
        register(R.drawable.em60_listen, "[listen]");
        register(R.drawable.em60_laughing, "[laughing]");
        register(R.drawable.em60_sly, "[sly]");
        register(R.drawable.em60_smiley, "[smiley]");
        register(R.drawable.em60_very_happy, "[very_happy]");
        register(R.drawable.em60_ok, "[ok]");
        register(R.drawable.em60_surprise, "[surprise]");
        register(R.drawable.em60_tongue, "[tongue]");
        register(R.drawable.em60_cool, "[cool]");
        register(R.drawable.em60_very_angry, "[very_angry]");
        register(R.drawable.em60_boring, "[boring]");
        register(R.drawable.em60_shy, "[shy]");
        register(R.drawable.em60_unhappy, "[unhappy]");
        register(R.drawable.em60_sad, "[sad]");
        register(R.drawable.em60_crying, "[crying]");
        register(R.drawable.em60_skit, "[skit]");
        register(R.drawable.em60_angry, "[angry]");
        register(R.drawable.em60_nerd, "[nerd]");
        register(R.drawable.em60_party, "[party]");
        register(R.drawable.em60_sleepy, "[sleepy]");
        register(R.drawable.em60_gooodnight, "[good_night]");
        register(R.drawable.em60_doubt, "[doubt]");
        register(R.drawable.em60_shut_up, "[shut_up]");
        register(R.drawable.em60_gossip, "[gossip]");
        register(R.drawable.em60_tired, "[tired]");
        register(R.drawable.em60_frow, "[frow]");
        register(R.drawable.em60_cork, "[cork]");
        register(R.drawable.em60_lovely, "[lovely]");
        register(R.drawable.em60_heart, "[heart]");
        register(R.drawable.em60_broken_heart, "[broken_heart]");
        register(R.drawable.em60_confuse, "[confuse]");
        register(R.drawable.em60_cat, "[cat]");
        register(R.drawable.em60_dog, "[dog]");
        register(R.drawable.em60_bear, "[bear]");
        register(R.drawable.em60_ghost, "[ghost]");
        register(R.drawable.em60_devil, "[devil]");
        register(R.drawable.em60_angel, "[angel]");
        register(R.drawable.em60_hi, "[hi]");
        register(R.drawable.em60_bye, "[bye]");
        register(R.drawable.em60_sleeping, "[sleeping]");
        register(R.drawable.em60_greed, "[greed]");
        register(R.drawable.em60_panic, "[panic]");
        register(R.drawable.em60_shock, "[shock]");
        register(R.drawable.em60_upchuck, "[upchuck]");
        register(R.drawable.em60_bite_you, "[bite_you]");
        register(R.drawable.em60_cheers, "[cheers]");
        register(R.drawable.em60_relax, "[relax]");
        register(R.drawable.em60_hug, "[hug]");
        register(R.drawable.em60_kiss, "[kiss]");
        register(R.drawable.em60_lust, "[lust]");
        register(R.drawable.em60_good, "[good]");
        register(R.drawable.em60_fight, "[fight]");
        register(R.drawable.em60_please, "[please]");
        register(R.drawable.em60_respect, "[respect]");
        register(R.drawable.em60_hooray, "[hooray]");
        register(R.drawable.em60_no_comment, "[no_comment]");
        register(R.drawable.em60_giggle, "[giggle]");
        register(R.drawable.em60_silent, "[silent]");
        register(R.drawable.em60_kiss_you, "[kiss_you]");
        register(R.drawable.em60_ponder, "[ponder]");
        register(R.drawable.em60_sorry, "[sorry]");
        register(R.drawable.em60_thrill, "[thrill]");
        register(R.drawable.em60_irritate, "[irritate]");
        register(R.drawable.em60_question, "[question]");
        register(R.drawable.em60_star, "[star]");
        register(R.drawable.em60_moon, "[moon]");
        register(R.drawable.em60_sun, "[sun]");
        register(R.drawable.em60_rainbow, "[rainbow]");
        register(R.drawable.em60_rainny, "[rainny]");
        register(R.drawable.em60_like, "[like]");
        register(R.drawable.em60_unlike, "[unlike]");
        register(R.drawable.em60_flirt, "[flirt]");
        register(R.drawable.em60_rejected, "[rejected]");
        register(R.drawable.em60_gift, "[gift]");
        register(R.drawable.em60_cake, "[cake]");
        register(R.drawable.em60_ball, "[ball]");
        register(R.drawable.em60_soccer, "[soccer]");
        register(R.drawable.em60_spriiing_smile, "[spriiing_smile]");
        // These four use parenthesised codes, and three of them reuse e60_ drawables. All four
        // still go through register and so land in primaryIds, not secondaryIds.
        register(R.drawable.em60_th, "(th)");
        register(R.drawable.e60_112, "(yes!)");
        register(R.drawable.e60_113, "(no!)");
        register(R.drawable.e60_114, "(ok.)");
        register(R.drawable.em60_christmas_tree, "[christmas_tree]");
        register(R.drawable.em60_snow_man, "[snow_man]");
        register(R.drawable.em60_santa, "[santa]");
        register(R.drawable.em60_gifts, "[gifts]");
        register(R.drawable.em60_canda_cane, "[canda_cane]");
        register(R.drawable.em60_celebrate, "[celebrate]");
        register(R.drawable.em60_movie_3d_1, "[movie_3d_1]");
        register(R.drawable.em60_movie_3d_2, "[movie_3d_2]");
        register(R.drawable.em60_sport_1, "[sport_1]");
        register(R.drawable.em60_sport_2, "[sport_2]");
        register(R.drawable.em60_working_1, "[working_1]");
        register(R.drawable.em60_working_2, "[working_2]");
        register(R.drawable.em60_eating_1, "[eating_1]");
        register(R.drawable.em60_eating_2, "[eating_2]");
        register(R.drawable.em60_driving_1, "[driving_1]");
        register(R.drawable.em60_driving_2, "[driving_2]");
        register(R.drawable.em60_shoping_1, "[shoping_1]");
        register(R.drawable.em60_shoping_2, "[shoping_2]");
        register(R.drawable.em60_camera, "[camera]");
        register(R.drawable.em60_travel, "[travel]");
        // From here on, every entry goes to secondaryIds, 64 of them. None of these ids repeats
        // another one in this constructor, so each map key keeps exactly one text.
        registerSecondary(R.drawable.e60_023, "8-X");
        registerSecondary(R.drawable.e60_103, "(6)");
        registerSecondary(R.drawable.e60_104, "(A)");
        registerSecondary(R.drawable.e60_076, ":-h");
        registerSecondary(R.drawable.e60_077, ":-b");
        registerSecondary(R.drawable.e60_047, ")-o");
        registerSecondary(R.drawable.e60_055, "$-)");
        registerSecondary(R.drawable.e60_073, "'8-O");
        registerSecondary(R.drawable.e60_021, "8-O");
        registerSecondary(R.drawable.e60_022, ":-C");
        registerSecondary(R.drawable.e60_034, "((o");
        registerSecondary(R.drawable.e60_068, "(B)");
        registerSecondary(R.drawable.e60_069, "~o)");
        registerSecondary(R.drawable.e60_038, "[:)");
        registerSecondary(R.drawable.e60_039, ":))");
        registerSecondary(R.drawable.e60_041, "/:)");
        registerSecondary(R.drawable.e60_001, ":)");
        registerSecondary(R.drawable.e60_002, ":D");
        registerSecondary(R.drawable.e60_003, ";)");
        registerSecondary(R.drawable.e60_004, ":-O");
        registerSecondary(R.drawable.e60_005, ":P");
        registerSecondary(R.drawable.e60_006, "B-)");
        registerSecondary(R.drawable.e60_008, ":S");
        registerSecondary(R.drawable.e60_009, ":$");
        registerSecondary(R.drawable.e60_075, "(&)");
        registerSecondary(R.drawable.e60_025, "(B");
        registerSecondary(R.drawable.e60_054, "(@)");
        registerSecondary(R.drawable.e60_027, "(3");
        registerSecondary(R.drawable.e60_036, ";3(:");
        // Once the Java escape is removed, this literal is three characters: colon, double quote,
        // open paren. replaceTags writes the quote out with a backslash in front so the
        // surrounding JSON string is not closed early.
        registerSecondary(R.drawable.e60_020, ":\"(");
        registerSecondary(R.drawable.e60_028, "(/3");
        registerSecondary(R.drawable.e60_007, "X-(");
        registerSecondary(R.drawable.e60_010, ":(");
        registerSecondary(R.drawable.e60_040, ":'(");
        registerSecondary(R.drawable.e60_011, ":l");
        registerSecondary(R.drawable.e60_012, "8ol");
        registerSecondary(R.drawable.e60_056, "x-(");
        registerSecondary(R.drawable.e60_013, "8-l");
        registerSecondary(R.drawable.e60_015, "(:o)");
        registerSecondary(R.drawable.e60_016, ")-l");
        // This literal is a colon followed by one backslash, which replaceTags doubles in its
        // output.
        registerSecondary(R.drawable.e60_017, ":\\");
        registerSecondary(R.drawable.e60_018, ":-X");
        registerSecondary(R.drawable.e60_026, ":-*");
        registerSecondary(R.drawable.e60_046, "':-l");
        registerSecondary(R.drawable.e60_019, "/:-l");
        registerSecondary(R.drawable.e60_014, ":&");
        registerSecondary(R.drawable.e60_029, "(%%)");
        registerSecondary(R.drawable.e60_030, "(%)");
        registerSecondary(R.drawable.e60_079, "({})");
        registerSecondary(R.drawable.e60_051, ":*");
        registerSecondary(R.drawable.e60_024, ":-Q");
        registerSecondary(R.drawable.e60_042, "(YY)");
        registerSecondary(R.drawable.e60_043, "(YO)");
        registerSecondary(R.drawable.e60_078, "(PLS)");
        // This literal is open paren, slash, backslash, close paren; only the backslash needed
        // escaping in Java.
        registerSecondary(R.drawable.e60_045, "(/\\)");
        registerSecondary(R.drawable.e60_050, "(\\o/)");
        registerSecondary(R.drawable.e60_080, "(...)");
        registerSecondary(R.drawable.e60_052, ":3");
        registerSecondary(R.drawable.e60_033, "(.)");
        registerSecondary(R.drawable.e60_048, ");o");
        registerSecondary(R.drawable.e60_049, "';-)");
        registerSecondary(R.drawable.e60_053, "X-)");
        registerSecondary(R.drawable.e60_074, "(Q)");
        registerSecondary(R.drawable.e60_035, "l-@");
    }

    /**
     * Writes to the shared map and appends to primaryIds. registerSecondary differs only in the
     * list it appends to.
     */
    private void register(int resourceId, String text)
    {
        resourceToText.put(Integer.valueOf(resourceId), text);
        primaryIds.add(Integer.valueOf(resourceId));
    }

    private void registerSecondary(int resourceId, String text)
    {
        resourceToText.put(Integer.valueOf(resourceId), text);
        secondaryIds.add(Integer.valueOf(resourceId));
    }

    /**
     * Works on the serialized text, not on the object, so a tag is found in any string value or
     * key. JSONObject.toString writes each double quote inside a value as backslash plus quote.
     * That is why the pattern puts backslash-quote around the id. For an id of 42, a value holding
     * <img src="42"> appears in the text as <img src=\"42\">, and that is what gets matched. Only
     * that exact spelling is replaced; other spacing, quoting or extra attributes are left as they
     * are. The result is JSON text, not a JSONObject.
     */
    public final String replaceTags(JSONObject msgObj)
    {
        String s = msgObj.toString();
        // Every registered id is tried, each with a full pass over the string. The cost therefore
        // grows with the number of entries times the message length. Iteration order does not
        // change the result, because no code text contains an image tag.
        for(Iterator iterator = resourceToText.keySet().iterator(); iterator.hasNext();)
        {
            Integer integer = (Integer)iterator.next();
            // Backslashes are doubled before quotes are escaped. In the reverse order, the
            // backslash added for a quote would itself be doubled. For the code colon, quote,
            // paren, the output is colon, backslash, quote, paren, which a JSON parser reads back
            // as the original three characters.
            s = s.replace((new StringBuilder("<img src=\\\"")).append(integer).append("\\\">").toString(), ((String)resourceToText.get(integer)).replace("\\", "\\\\").replace("\"", "\\\""));
        }

        return s;
    }

}
