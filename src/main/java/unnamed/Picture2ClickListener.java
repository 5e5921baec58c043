package unnamed;

import brirotec.ad.spring.app.CreateTopicActivity;

public final class Picture2ClickListener extends Picture1ClickListener {
	public Picture2ClickListener(CreateTopicActivity activity) {
		super(activity, 2);
	}
}
