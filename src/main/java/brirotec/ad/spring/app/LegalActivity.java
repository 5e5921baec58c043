/*
 * Builds a terms-of-use screen entirely in code. The screen has a language spinner, the terms text
 * and a row with accept and decline buttons, all inside one scrolling view. onCreate reads a saved
 * language index first. It moves the spinner to that index and fills the text from buildTerms with
 * the same index, so the spinner and the text agree when the screen opens. The static accessors
 * take the activity as an argument and let code outside the class read its text view, its buttons
 * and its language index, and set that index. getTerms returns the text for any index without
 * needing an instance.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import unnamed.AcceptClickListener;
import unnamed.LanguageSelectedListener;
import unnamed.PreferenceStore;
import unnamed.SpriiingStrings;

/**
 * Builds its whole view tree in onCreate, with no layout resource. The only state it keeps beyond
 * local variables is the text view, the two buttons and the current language index.
 */
public class LegalActivity extends SpriiingActivity
{
	private ProgressDialog progressDialog13 = null;
	private AlertDialog alertDialog = null;
	private TextView messageView = null;
	/**
	 * Kept as a field so getTermsText can hand it out. Code outside the class can then replace the
	 * shown text, for example with getTerms(1), without rebuilding the layout.
	 */
	private TextView termsText;

	/**
	 * The same number selects the spinner position and the buildTerms branch. Position 0 and
	 * branch 0 match, and position 1 and branch 1 match. The spinner offers no entry for any other
	 * value.
	 */
	private int languageIndex = 0;
	
	/**
	 * Both buttons are stored in fields only so the static getters can return them. Before
	 * onCreate runs, the getters return null.
	 */
	private Button acceptButton;
	private Button declineButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
       	// Android requires window features to be requested before any content is added. This call
       	// must therefore stay ahead of setContentView further down.
       	requestWindowFeature(Window.FEATURE_NO_TITLE);
       	// stored language selection, 0 when none was saved
       	languageIndex = PreferenceStore.getInt(this, "100", 0);
       	
       	// Root of the screen. Its three children are added later in a fixed top-to-bottom order:
       	// the language row, the terms text, then the button row.
       	LinearLayout layout = new LinearLayout(this);
       	layout.setOrientation(LinearLayout.VERTICAL);
       	
       	// Row holding only the spinner. Gravity.RIGHT pushes the spinner to the right edge, and
       	// the 5-pixel right padding keeps it off the border.
       	LinearLayout layoutLang = new LinearLayout(this);
       	layoutLang.setGravity(Gravity.RIGHT);
       	layoutLang.setPadding(0, 0, 5, 0);

        Spinner languageSpin = new Spinner(this);
        // The order of these labels is a contract with buildTerms. Position 0 must stay the
        // English label and position 1 the Thai label, or the text shown will not match the
        // selected label. Adding a language means adding a label here and a branch in buildTerms
        // with the same index.
        String [] resource = {"English","ไทย"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,resource);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpin.setAdapter(adapter);
        // The spinner is positioned from the saved index before its listener is attached below.
        // The text built from the same index then matches the spinner's starting position.
        languageSpin.setSelection(languageIndex);
        // If creating or registering the listener throws, the exception is dropped. The screen is
        // then still shown, but with a spinner that has no selection listener.
        try {
        	languageSpin.setOnItemSelectedListener(new LanguageSelectedListener(this));
        } catch(Exception e) {}
        layoutLang.addView(languageSpin);
		
		termsText = new TextView(this);
		// The text is built from the index read from the preferences. The spinner was moved to
		// that index above.
		String message = buildTerms(languageIndex);
       	// The text view gets its full text once here. Any later language change must call setText
       	// on the same view, which getTermsText makes reachable.
       	termsText.setText(message);
       	
       	// Runs only after the terms text has been chosen and set, so whatever it reloads cannot
       	// affect the text already placed in termsText.
       	SpriiingStrings.reloadStrings();

       	// The 5-pixel left and right padding keeps the long lines of terms text from touching the
       	// screen edges.
       	termsText.setPadding(5, 0, 5, 0);
       	
       	// A ScrollView may hold only one direct child. The whole vertical layout is therefore
       	// placed inside it further down, rather than the text alone.
       	ScrollView scroller = new ScrollView(this);
		
		// The buttons use the same listener class but different constructors. Accept passes only
		// the activity, while decline also passes Activity.RESULT_CANCELED, so the listener can
		// tell the two outcomes apart.
		acceptButton = new Button(this);
		acceptButton.setText("I Accept");
		acceptButton.setPadding(10, 0, 10, 0);
       	acceptButton.setOnClickListener(new AcceptClickListener(this));
		
		declineButton = new Button(this);
		declineButton.setText("I Do Not Accept");
		declineButton.setPadding(10, 0, 10, 0);
       	declineButton.setOnClickListener(new AcceptClickListener(this, RESULT_CANCELED));

		LinearLayout buttonLayout = new LinearLayout(this);
       	// The row spans the full width (FILL_PARENT) but only as tall as its buttons
       	// (WRAP_CONTENT). Combined with Gravity.CENTER, this puts the two buttons side by side in
       	// the middle.
       	LinearLayout.LayoutParams commBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
       	buttonLayout.setOrientation(LinearLayout.HORIZONTAL);		
       	buttonLayout.setLayoutParams(commBtnParams);
       	buttonLayout.setGravity(Gravity.CENTER);

       	// Insertion order sets left-to-right order: accept on the left, decline on the right.
       	buttonLayout.addView(acceptButton);
       	buttonLayout.addView(declineButton);
		
		// Insertion order sets the vertical order. The language row is on top, the terms text in
		// the middle and the buttons last.
		layout.addView(layoutLang);
       	layout.addView(termsText);
       	layout.addView(buttonLayout);
       	
       	// The buttons sit inside the scrolled content, below the long text. With the lengthy
       	// terms, the user has to scroll to the end to reach them.
       	scroller.addView(layout);
       	
		// Installs the scroller as the activity's whole content. This is the first content added,
		// which satisfies the requirement that requestWindowFeature run earlier.
		setContentView(scroller);
		
		// The superclass onCreate runs last, so anything it does runs with this view tree already
		// installed.
		super.onCreate(savedInstanceState);
	}

	/**
	 * Static accessor taking the instance explicitly. It returns null if called before that
	 * instance's onCreate has run.
	 */
	public static TextView getTermsText(LegalActivity legalActivity) {
		return legalActivity.termsText;
	}

	/**
	 * Delegates to buildTerms so the text for any index is available without an instance. For
	 * example, getTerms(1) gives the Thai text, and getTerms(7) gives an empty string.
	 */
	public static String getTerms(int index)
	{
		return buildTerms(index);
	}

	/**
	 * Changes only the in-memory field. It neither moves the spinner, nor rebuilds the text, nor
	 * writes to the preference store, so the caller must do any of those separately.
	 */
	public static void setLanguageIndex(LegalActivity legalActivity, int languageIndex) {
		legalActivity.languageIndex = languageIndex;
	}

	/**
	 * Returns the accept button created in onCreate, or null before it.
	 */
	public static Button getAcceptButton(LegalActivity legalActivity) {
		return legalActivity.acceptButton;
	}

	/**
	 * Returns the decline button created in onCreate, or null before it.
	 */
	public static Button getDeclineButton(LegalActivity legalActivity) {
		return legalActivity.declineButton;
	}

	/**
	 * Returns the in-memory index. It starts as the value read from the preference store in
	 * onCreate and changes afterwards only through setLanguageIndex.
	 */
	public static int getLanguageIndex(LegalActivity legalActivity) {
		return legalActivity.languageIndex;
	}

	// 0 = English, 1 = Thai, 2 = test text; anything else gives an empty string
	private static String buildTerms(int languageIndex)
	{
		// Starts empty so that any index with no branch, including negative values, falls through
		// and returns an empty string rather than null.
		String message = "";
		// English branch: one literal joined from many pieces. Each piece starts with a space and
		// ends with a line break, so every paragraph of the terms appears on its own line in the
		// TextView.
		if(languageIndex == 0)
		{
			message = " Welcome. Brightline\n"
					+ " Terms of use \n"
					+ " Before using the services of Brightline Mobile's software product (hereinafter referred to as the \" Service\" ) \n"
					+ " Please read through all the conditions, including the prohibition of active service and other information described in this document \n"
					+ " ** This service is necessary to connect to Internet usage. This may cost more. Please check the data package/plan for connection to your Internet. Or contact the service provider before using our services. Brightline Mobile are not responsible for the case of those charges \n"
					+ "  Conditions and acceptance to use the services of Brightline Mobile \n"
					+ " 1. Acceptance of Service \n"
					+ " 1.1 To use the service. You must agree or accept to all terms in order to use the service, otherwise you will not be able to use \n"
					+ " 1.2 You can accept the use of services by: \n"
					+ " (A) Click OK to accept the conditions set forth in this document before starting the first time, or \n"
					+ " (B) Click OK to accept the conditions set forth in this document before using the service to start again After discarded \n"
					+ " (C) by using the actual service, in this case Brightline Mobile assumes that you understand and accept the conditions set forth in this document. All costs which may be caused by this service through the Internet connection is responsibled by user. \n"  
					+ " 1.3 You may not use the service. If you are a person barred from receiving services under the local law or the laws of your country of residence or the country where you use \n"
					+ "  2. Users criteria \n"
					+ " 2.1 This service is suitable for people aged over 13 years \n"
					+ " 2.2 As a user of this service. You must be adhering to this practice. And will be responsible for the content, and all you send and receive / Upload \n"
					+ " 2.3 In addition to adhering to these guidelines. You are solely responsible for compliance with local laws and regulations of all countries involved \n"
					+ "  3. Contraindications of use \n"
					+ " 3.1 You will not upload, post, transfer, distribute, or transfer public support for any information (Including text, images, audio, video, detailed software) or services in a way that is \n"
					+ " - In a manner as to be obscene Including nudity of individuals, whether in whole or in part. Nude or in other forms such as paintings or cartoons with pornographic comic books \n" 
					+ " - Stimulate provocative or obscene expression in vulgar insult to disrespect hate reason to believe that lack of racial discrimination or violence against the customs and traditions in different ways \n" 
					+ " - Alternate sources of the story that you publish or upload. Including impersonate any person or entity other \n" 
					+ " - Insert or create links to external sites that violate the Code of Conduct \n" 
					+ " - Including content that is protected by intellectual property laws. Privacy or the public. Or other related laws. Unless you are the owner of any right or privilege of providing it. Or authorized by valid \n" 
					+ " - Intent to harm or exploitation of a minor who in various ways \n" 
					+ " - Made an attempt to deceive or collect personal information of their minor children (Persons under the age of 18 years), including but not limited to the name, E-mail address, home address phone number, School or a \n" 
					+ " - Violate the privacy of others by trying to collect store or distribute personal information or private information such as passwords account information, credit card numbers, addresses or contact information where they do not know in advance and did not give consent. \n" 
					+ " - Illegal activities or violations of national law and relevant local laws. Including but not limited to child pornography brutal abuse drugs, adultery piracy software And Harry \n" 
					+ " - Intent to threaten. Cause a nuisance. Damage the reputation defamation fraud or intimidation of victims or other groups. It is not possible for any reason. Including actions that the separation characteristics of age, gender, disability, sexual orientation, race, class or religion, or stimulate or encourage others to act as a \n" 
					+ " - Cause damage or interfere with another user's computer. Or allow her or others to use the software incorrectly. Or penetrate security systems on the site or server \n" 
					+ " - Trying to impersonate employees or agents of Brightline Mobile, Manager, administrator, auditors other users or other persons by means of any \n" 
					+ " - Support or promote the purchase ammunition or firearms, \n" 
					+ "  4. The end and the termination of services \n" 
					+ " Brightline Mobile reserves the right to use its discretion to review and cancel the service and user-created at any time without notice. Include removing the content and Brightline Key \n" 
					+ "  5. Rights and responsibilities \n" 
					+ " 5.1 Brightline Mobile is not responsible for the content of any publications or messages. User-created. By the decision and you must be responsible for the content or contact with other people. We recommend that you use your own discretion \n" 
					+ " 5.2 You are responsible for protecting your equipment used to connect to the service. From potentially harmful spyware or viruses that may exist in the list downloaded from the service. We recommend that you install the program from a source you can trust, and security certification from the manufacturer of the program or institution is an organization that is recognized correctly by Law \n" 
					+ " 5.3 You may also report use of abuse or report violations of this Code of Conduct \n" 
					+ " 5.4 Brightline Mobile reserves the right to modify or change practices at any time without prior notice. And we encourage you to review these guidelines regularly to ensure that your actions comply with such guidelines \n" 
					+ " 5.5 Some information you provide or upload to the service. May be stored outside your country of residence \n" 
					+ " All activities in this service is required under the terms and agree to use the services of Brightline Mobile \n" 
					+ " Last Update: December 2010 \n" 
					+ "   Additional requirements \n" 
					+ " 1. Provided by Brightline Mobile \n" 
					+ " 1.1 Brightline Mobile keep improving product and new services so you are acknowledged and agreed that the format and style of service to Brightline Mobile may change over time. Without prior notice \n" 
					+ " 1.2 As part of continuous innovation you acknowledge and agree that Brightline Mobile may stop or cancel the service features or some of the services. (Temporarily or permanently) to you or under consideration by the Brightline Mobile, without prior notice. You may stop using the Service at any time.  \n" 
					+ " 1.3 You acknowledge and agree that if Brightline Mobile closed or revoke access to your account. You may be prevented from accessing services, your account details or any files or other content in your account \n" 
					+ " 1.4 You acknowledge and agree that Brightline Mobile While this may not has set a certain upper limit on the amount of data you can send or receive through the Service or the amount of storage space used for the provision of any services, but Brightline Mobile may set the upper limit of course at any time based on its review of Brightline Mobile \n" 
					+ " 2. The software update \n" 
					+ " You may use the software to download and install update version automatically by Brightline Mobile from time to time. These updates are designed to improve, optimization and develop better services. Which may be in the form of bug fixes, enhanced functions, new software release and or the new version which you agreed to receive these updates (And let Brightline Mobile deliver these updates to you) as part of the service \n" 
					+ " 3. Termination of Service Brightline Mobile \n" 
					+ " 3.1 This policy will remain in effect continuously. Until terminated by either you or Brightline Mobile as defined below \n" 
					+ " 3.2 If you wish to terminate services to Brightline Mobile you can do so by (a) inform Brightline Mobile at all times (b) close for all the services you use in case of Brightline Mobile held to prepare this option for you \n" 
					+ " 3.3 Brightline Mobile may terminate your service at any time in the following cases: \n" 
					+ " (A) you have breached any provision of this policy (Or have acted in a manner that obviously you do not intend to or fail to comply with the provisions of this policy) or \n" 
					+ " (B) Brightline Mobile need to do so by law (For example. In the case of service to you is illegal or becomes illegal) or \n" 
					+ " (C) cooperate with Brightline Mobile partner to offer this service to you terminate the relationship with Brightline Mobile or terminate service to you or \n" 
					+ " (D) Brightline Mobile is currently providing services to disabled users in the country where you live or where you use services, or \n" 
					+ " (E) provision of service to you by Brightline Mobile is a proposal that is not commercial anymore. In the opinion of Brightline Mobile \n" 
					+ "  4. Change the terms \n" 
					+ " 4.1 Brightline Mobile may change the terms of acceptable use of the Service or Additional Terms from time to time. When such changes Brightline Mobile will publish any new additional requirements to you from within, or through services that are affected \n" 
					+ " 4.2 You understand and agree that If you use this service after the date of change for the acceptance of service or additional terms and Brightline Mobile will treat your use as acceptance of service \n";
		}
		else if(languageIndex == 1)
		{
			// Thai branch, built the same way as the English one. Some pieces also carry a tab
			// after the leading space, which the TextView shows as indentation for sub-items.
			message = " ยินดีต้อนรับสู่ Brightline\n" 
					+ " ข้อกำหนดการใช้บริการ Brightline\n" 
					+ " ก่อนเริ่มการใช้งานบริการ ผลิตภัณฑ์ ซอฟต์แวร์ ของบริษัท Brightline Mobile (ซึ่งต่อไปนี้เรียกรวมว่า “บริการ”)\n" 
					+ " โปรดศึกษาเงื่อนไข แนวทางปฏิบัติ รวมถึงข้อห้ามการใช้งานบริการ และข้อมูลอื่นๆที่ระบุในเอกสารฉบับนี้โดยละเอียด\n" 
					+ "  **บริการนี้จำเป็นต้องเชื่อมต่อการใช้งานอินเตอร์เนท ซึ่งอาจมีค่าใช้จ่ายเพิ่มเติม กรุณาตรวจสอบแพ็คเกจการเชื่อมต่ออินเตอร์เนทของท่าน หรือสอบถามผู้ให้บริการเครือข่ายก่อนการใช้งานบริการ ทางบริษัท Brightline Mobile จะไม่รับผิดชอบต่อกรณีมีการเรียกเก็บค่าใช้จ่ายเพิ่มเติมใดๆทั้งสิ้น\n"  
					+ " เงื่อนไขและการยอมรับการใช้งานบริการของ Brightline Mobile\n" 
					+ " 1. การยอมรับการใช้บริการ\n" 
					+ " 1.1 ในการใช้บริการ คุณจะต้องยอมรับการใช้บริการก่อน มิฉะนั้น คุณจะไม่สามารถใช้บริการได้\n" 
					+ " 1.2 คุณสามารถยอมรับการใช้บริการได้โดย:\n" 
					+ " (ก) คลิกตกลงเพื่อยอมรับเงื่อนไขตามที่ได้ระบุไว้ในเอกสารนี้ก่อนการเริ่มใช้บริการครั้งแรก หรือ\n" 
					+ " (ข) คลิกตกลงเพื่อยอมรับเงื่อนไขตามที่ได้ระบุไว้ในเอกสารนี้ก่อนการกลับมาเริ่มใช้บริการอีกครั้ง หลังจากเคยทำการยกเลิกไปแล้ว หรือ\n" 
					+ " (ค) โดยการใช้บริการจริง ในกรณีนี้ Brightline Mobile จะถือว่าคุณเข้าใจและยอมรับเงื่อนไขตามที่ได้ระบุไว้ในเอกสารนี้แล้ว ค่าใช้จ่ายอันอาจจะเกิดจากการใช้บริการนี้เชื่อมต่อผ่านอินเตอร์เนท ถือเป็นความรับผิดชอบของผู้ใช้บริการแต่เพียงผู้เดียว\n"  
					+ " \t1.3 คุณไม่สามารถใช้บริการได้ ถ้าคุณเป็นบุคคลที่ถูกห้ามไม่ให้รับบริการภายใต้กฎหมายท้องถิ่นหรือกฏหมายของประเทศที่คุณพำนักอาศัยหรือประเทศที่คุณใช้บริการ\n" 
					+ " 2. คุณสมบัติสมาชิก\n" 
					+ " \t2.1 บริการนี้เหมาะสำหรับบุคคลที่มีอายุ 13 ปีขึ้นไป\n" 
					+ " \t2.2 ในฐานะของผู้ใช้บริการนี้ คุณต้องยึดมั่นในแนวทางปฏิบัตินี้ และจะรับผิดชอบต่อการดำเนินการและเนื้อหาทั้งหมดที่คุณรับ ส่ง ประกาศ/อัปโหลด\n" 
					+ " \t2.3 นอกเหนือจากการยึดมั่นในแนวทางปฏิบัตินี้ คุณยังต้องรับผิดชอบต่อการปฏิบัติตามกฎหมายท้องถิ่นและกฎหมายของประเทศทั้งหมดที่เกี่ยวข้อง\n" 
					+ " 3. ข้อห้ามการใช้งาน\n" 
					+ " \t3.1 คุณจะไม่อัปโหลด ประกาศ ส่งถ่าย โอนย้าย เผยแพร่ แจกจ่าย หรือให้การสนับสนุนการเผยแพร่ข้อมูลใดๆ (ซึ่งรวมถึงข้อความ รูปภาพ เสียง วิดีโอ ข้อมูล รายละเอียด ซอฟต์แวร์) หรือใช้บริการไปในทางที่เป็นการ\n" 
					+ " -\tส่อไปในทางอนาจาร ซึ่งรวมถึงภาพเปลือยของบุคคลไม่ว่าทั้งหมดหรือเพียงบางส่วน หรือภาพเปลือยในรูปแบบอื่นๆ เช่น ภาพการ์ตูน ภาพศิลป์ หรือหนังสือการ์ตูนที่มีภาพอนาจาร\n" 
					+ " -\tกระตุ้น ยั่วยุ หรือแสดงออกในลักษณะลามกอนาจาร หยาบคาย ดูหมิ่น เหยียดหยาม เกลียดชัง ความเชื่อที่ขาดเหตุผล การเหยียดผิว ความรุนแรง หรือขัดต่อขนบธรรมเนียมและประเพณีในลักษณะต่างๆ\n" 
					+ " -\tบิดเบือนแหล่งที่มาของเรื่องที่คุณประกาศหรืออัปโหลด ซึ่งรวมถึงการปลอมแปลงเป็นบุคคลหรือหน่วยงานอื่น\n" 
					+ "  -\tใส่หรือสร้างลิงก์ไปยังไซต์ภายนอกที่เป็นการละเมิดต่อแนวทางปฏิบัติ\n" 
					+ "  -\tรวมถึงเนื้อหาที่ได้รับการคุ้มครองโดยกฎหมายทรัพย์สินทางปัญญา สิทธิส่วนบุคคลหรือสาธารณชน หรือกฎหมายที่เกี่ยวข้องอื่นๆ เว้นแต่ว่าคุณจะเป็นเจ้าของสิทธิ์หรือเป็นผู้ควบคุมสิทธิ์นั้น หรือได้รับอนุญาตโดยถูกต้องสมบูรณ์\n" 
					+ " -\tเจตนาที่จะทำอันตรายหรือหาประโยชน์จากผู้ที่ยังไม่บรรลุนิติภาวะด้วยวิธีการต่างๆ\n" 
					+ "  -\tจัดทำขึ้นเพื่อพยายามหลอกลวง หรือรวบรวมข้อมูลส่วนบุคคลของผู้ที่ยังไม่บรรลุนิติภาวะ (บุคคลที่มีอายุต่ำกว่า 18 ปี) ซึ่งรวมถึงแต่ไม่จำกัดเฉพาะชื่อ อีเมล์แอดเดรส ที่อยู่บ้าน หมายเลขโทรศัพท์ หรือชื่อสถานศึกษา\n" 
					+ " -\tล่วงละเมิดสิทธิส่วนบุคคลของผู้อื่นโดยพยายามเก็บ รวบรวม จัดเก็บ หรือเผยแพร่ข้อมูลส่วนบุคคลหรือข้อมูลส่วนตัว เช่น รหัสผ่าน ข้อมูลบัญชี หมายเลขบัตรเครดิต ที่อยู่ หรือข้อมูลการติดต่อโดยที่บุคคลเหล่านั้นไม่ทราบล่วงหน้าและไม่ให้ความยินยอม\n" 
					+ " -\tกระทำที่ผิดกฎหมายหรือการละเมิดกฎหมายของประเทศและกฎหมายท้องถิ่นที่เกี่ยวข้อง ซึ่งรวมถึงแต่ไม่จำกัดเฉพาะการทำอนาจารเด็ก ทารุณโหดร้าย ผิดประเวณี ยาเสพติด การละเมิดลิขสิทธิ์ซอฟต์แวร์ และการก่อกวน\n"  
					+ "  -\tเจตนาที่จะคุกคาม ทำให้เกิดความรำคาญ ทำลายชื่อเสียง หลอกลวง ทำให้เสื่อมเสีย ตกเป็นเหยื่อ หรือการข่มขู่ผู้อื่นหรือกลุ่มบุคคล ไม่ว่าจะด้วยเหตุผลใดก็ตาม รวมถึงการกระทำที่เป็นการแบ่งแยกอายุ เพศ ความทุพพลภาพ ลักษณะเชื้อชาติ รสนิยมทางเพศ ชนชั้น หรือศาสนา หรือการกระตุ้นหรือสนับสนุนให้ผู้อื่นเป็นผู้กระทำ\n" 
					+ " -\tทำให้เกิดความเสียหายหรือรบกวนการทำงานของคอมพิวเตอร์ของผู้ใช้รายอื่น หรืออนุญาตให้ตนหรือผู้อื่นเข้าใช้งานซอฟต์แวร์อย่างไม่ถูกต้อง หรือการเจาะระบบรักษาความปลอดภัยบนเว็บไซต์หรือเซิร์ฟเวอร์\n"  
					+ "  -\tพยายามปลอมแปลงเป็นพนักงานของบริษัท Brightline Mobile หรือ ตัวแทน ผู้จัดการ ผู้ดูแลระบบ ผู้ตรวจสอบ ผู้ใช้อื่น หรือบุคคลอื่นด้วยวิธีการใดๆ\n"  
					+ "  -\tสนับสนุนหรือส่งเสริมการซื้อขายอาวุธยุทธภัณฑ์หรืออาวุธปืน\n"  
					+ " 4. การสิ้นสุดและการยกเลิกการใช้บริการ\n" 
					+ " Brightline Mobile ขอสงวนสิทธิ์แต่เพียงผู้เดียวโดยไม่ถือเป็นภาระผูกพันในการใช้ดุลยพินิจในการตรวจสอบและยกเลิกบริการและข้อมูลที่ผู้ใช้สร้างขึ้นได้ตลอดเวลาโดยไม่ต้องแจ้งให้ทราบ รวมถึงการลบเนื้อหาและ Brightline Key\n" 
					+ " 5. สิทธิ์และความรับผิดชอบ \n" 
					+ " 5.1 Brightline Mobile ไม่มีส่วนรับผิดชอบเกี่ยวกับเนื้อหา ประกาศ รายการ หรือข้อความใดๆ ที่ผู้ใช้สร้างขึ้น โดยตัวคุณต้องเป็นผู้ตัดสินใจและรับผิดชอบในการดูเนื้อหาหรือติดต่อกับบุคคลอื่น ขอแนะนำให้คุณใช้วิจารณญาณของตัวคุณเอง\n" 
					+ " 5.2 คุณมีหน้าที่ปกป้องเครื่องมือ อุปกรณ์ ของคุณที่ใช้เชื่อมต่อกับบริการ จากการถูกรบกวน สปายแวร์ หรือไวรัสที่อาจมีอยู่ในรายการที่ดาวน์โหลดจากบริการ ขอแนะนำให้คุณติดตั้งโปรแกรมจากแหล่งที่สามารถเชื่อถือได้และมีการรับรองความปลอดภัยจากผู้ผลิตโปรแกรมนั้น หรือ สถาบัน องค์กรที่ได้รับการยอมรับอย่างถูกต้องตามกฏหมาย\n" 
					+ " \t5.3 คุณสามารถแจ้งการใช้งานในทางที่ผิด เพื่อรายงานการละเมิดแนวทางปฏิบัตินี้\n" 
					+ "  5.4 Brightline Mobile ขอสงวนสิทธิ์ในการแก้ไขหรือเปลี่ยนแปลงแนวทางปฏิบัติได้ตลอดเวลาโดยไม่ต้องแจ้งให้ทราบล่วงหน้า และขอแนะนำให้คุณตรวจสอบแนวทางปฏิบัติเหล่านี้อย่างสม่ำเสมอเพื่อให้แน่ใจว่าการกระทำของคุณสอดคล้องกับแนวทางดังกล่าว\n" 
					+ " 5.5 ข้อมูลบางอย่างที่คุณให้หรืออัปโหลดไปยังบริการ อาจจัดเก็บไว้ภายนอกประเทศที่คุณพำนักอยู่\n"
					+ " กิจกรรมทั้งหมดในบริการนี้ถูกบังคับใช้ภายใต้เงื่อนไขและการยอมรับการใช้บริการของ Brightline Mobile\n"
					+ " ปรับปรุงล่าสุดเมื่อ: ธันวาคม 2553\n"
					+ " เพื่อให้มีความเข้าใจต่อแนวทางปฏิบัติของบริการใดบริการหนึ่งโดยเฉพาะ ควรอ่านทั้งแนวทางปฏิบัติและข้อกำหนดเพิ่มเติมที่เกี่ยวข้อง\n"
					+ " ข้อกำหนดเพิ่มเติม\n"
					+ " 1. การให้บริการโดย Brightline Mobile\n"
					+ " \t1.1 Brightline Mobileมีการพัฒนาผลิตภัณฑ์ ซอฟต์แวร์และบริการใหม่ๆ อย่างต่อเนื่องเพื่อมอบสิ่งที่ดีที่สุดเท่าที่จะเป็นไปได้แก่ผู้ใช้ คุณยินยอมและยอมรับว่ารูปแบบและลักษณะของบริการที่ Brightline Mobileให้ อาจมีการเปลี่ยนแปลงเป็นระยะๆ โดยไม่ต้องแจ้งให้ทราบล่วงหน้า\n"
					+ " \t1.2 ในฐานะส่วนหนึ่งของการสร้างสรรค์สิ่งใหม่อย่างต่อเนื่องดังกล่าว คุณยินยอมและยอมรับว่า Brightline Mobileอาจหยุด ยกเลิก ให้บริการ หรือคุณลักษณะบางส่วนของบริการ (เป็นการชั่วคราวหรือถาวร) แก่คุณหรือ ภายใต้การพิจารณาของ Brightline Mobileแต่เพียงผู้เดียว โดยไม่ต้องแจ้งให้ทราบล่วงหน้า คุณอาจหยุดใช้บริการเมื่อใดก็ได้ โดยคุณไม่จำเป็นต้องแจ้งให้ Brightline Mobileทราบเป็นลายลักษณ์อักษร\n"
					+ " \t1.3 คุณยินยอมและยอมรับว่า หาก Brightline Mobileปิดหรือยกเลิกการเข้าถึงบัญชีของคุณ คุณอาจถูกป้องกันไม่ให้เข้าถึงบริการ รายละเอียดบัญชีของคุณ หรือไฟล์ใดๆ หรือเนื้อหาอื่นๆ ที่อยู่ในบัญชีของคุณ\n"
					+ " \t1.4 คุณยินยอมและยอมรับว่า แม้ว่าในขณะนี้ Brightline Mobileอาจจะไม่ได้กำหนดขอบเขตสูงสุดที่แน่นอนเกี่ยวกับปริมาณข้อมูลที่คุณอาจส่งหรือได้รับผ่านบริการ หรือจำนวนพื้นที่จัดเก็บที่ใช้สำหรับการให้บริการใดๆ แต่ Brightline Mobileอาจกำหนดขอบเขตสูงสุดที่แน่นอนดังกล่าวเมื่อใดก็ได้ โดยขึ้นอยู่กับการพิจารณาของ Brightline Mobile\n"
					+ " 2. การอัปเดตซอฟต์แวร์\n"
					+ "   ซอฟต์แวร์ที่คุณใช้อาจดาวน์โหลดและติดตั้งการอัปเดตจาก Brightline Mobileโดยอัตโนมัติเป็นระยะๆ การอัปเดตเหล่านี้ออกแบบมาเพื่อปรับปรุง เพิ่มประสิทธิภาพ และพัฒนาบริการให้ดียิ่งขึ้น และอาจอยู่ในรูปของการแก้ไขข้อบกพร่อง ฟังก์ชันที่ปรับปรุงใหม่ ซอฟต์แวร์ใหม่ และเวอร์ชันใหม่ คุณตกลงที่จะรับการอัปเดตดังกล่าว (และอนุญาตให้ Brightline Mobileจัดส่งการอัปเดตเหล่านี้ถึงคุณ) โดยเป็นส่วนหนึ่งของการใช้บริการ\n"
					+ " 4. การสิ้นสุดการใช้บริการ Brightline Mobile\n"
					+ " \t4.1 ข้อกำหนดนี้จะยังคงมีผลบังคับใช้อย่างต่อเนื่อง จนกว่าจะถูกยกเลิกโดยคุณหรือ Brightline Mobileตามที่กำหนดไว้ด้านล่างนี้\n"
					+ " \t4.2 หากคุณต้องการยุติการใช้บริการกับ Brightline Mobileคุณสามารถทำได้โดย (ก) แจ้งให้ Brightline Mobileทราบได้ตลอดเวลา (ข) ปิดบัญชีสำหรับบริการทั้งหมดที่คุณใช้ ในกรณีที่ Brightline Mobileได้จัดเตรียมตัวเลือกนี้ไว้ให้คุณ\n"
					+ " \t4.3 Brightline Mobileอาจยกเลิกการให้บริการกับคุณเมื่อใดก็ได้ในกรณีต่อไปนี้:\n"
					+ " \t(ก) คุณได้ละเมิดบทบัญญัติใดๆ ของข้อกำหนดนี้ (หรือได้กระทำการในลักษณะที่เห็นได้ชัดว่าคุณไม่ได้ตั้งใจที่จะ หรือไม่สามารถปฏิบัติตามบทบัญญัติของข้อกำหนดนี้) หรือ\n"
					+ " \t(ข) Brightline Mobileจำเป็นต้องดำเนินการดังกล่าวตามกฎหมาย (ตัวอย่างเช่น ในกรณีที่การให้บริการแก่คุณเป็นเรื่องผิดกฎหมาย หรือกลายเป็นเรื่องผิดกฎหมาย) หรือ\n"
					+ " \t(ค) พันธมิตรที่ร่วมมือกับ Brightline Mobileในการเสนอบริการนี้แก่คุณได้ยกเลิกความสัมพันธ์กับ Brightline Mobileหรือยุติการให้บริการแก่คุณ หรือ\n"
					+ " \t(ง) Brightline Mobileกำลังอยู่ระหว่างการยกเลิกการให้บริการแก่ผู้ใช้ในประเทศที่คุณพำนักอาศัยหรือที่คุณใช้บริการ หรือ\n"
					+ " \t(จ) การให้บริการแก่คุณโดย Brightline Mobileเป็นเรื่องที่เป็นไปไม่ได้ในเชิงพาณิชย์อีกต่อไป ตามความเห็นของBrightline Mobile\n"
					+ " 5. การเปลี่ยนแปลงแก้ไขข้อกำหนด\n"
					+ " \t5.1 Brightline Mobileอาจทำการเปลี่ยนแปลงเงื่อนไขการยอมรับการใช้บริการหรือข้อกำหนดเพิ่มเติมเป็นระยะๆ เมื่อมีการเปลี่ยนแปลงดังกล่าว Brightline Mobileจะเผยแพร่ข้อกำหนดเพิ่มเติมใหม่ใดๆ ให้แก่คุณจากภายในหรือโดยผ่านบริการที่ได้รับผลกระทบ\n"
					+ " \t5.2 คุณเข้าใจดีและยอมรับว่า หากคุณใช้บริการนี้หลังจากวันที่มีการเปลี่ยนแปลงเงื่อนไขการยอมรับการใช้บริการหรือข้อกำหนดเพิ่มเติมแล้ว Brightline Mobileจะถือว่าการใช้งานของคุณเป็นการยอมรับการใช้บริการ\n";
		}
		else if(languageIndex == 2)
		{
			// A short fixed string for index 2. No spinner position maps to this index, so it is
			// reached only when 2 is passed directly, for example through getTerms or a language
			// index of 2.
			message = "いく いく いく";
		}
		
		// Returns the selected text, or the initial empty string when no branch matched.
		return message;
	}
}
