package unnamed;

import brirotec.ad.spring.app.CreateTopicActivity;

public final class Picture3ClickListener extends Picture1ClickListener {
	public Picture3ClickListener(CreateTopicActivity activity) {
		super(activity, 3);
	}
}
