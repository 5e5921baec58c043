package unnamed;

import brirotec.ad.spring.app.CreateTopicActivity;

public final class Picture4ClickListener extends Picture1ClickListener {
	public Picture4ClickListener(CreateTopicActivity activity) {
		super(activity, 4);
	}
}
