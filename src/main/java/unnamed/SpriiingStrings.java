/*
 * Keeps the application's user-visible English text as public static, non-final String fields, so
 * other code can read or overwrite any of them by name. Each field holds its initializer value
 * once the class is loaded. reloadStrings then assigns English text to most fields, but not all,
 * in one fixed unconditional sequence, and for about fifteen fields that text differs from the
 * initializer. Because fields are reassigned rather than changed in place, a String that some code
 * read before a reload keeps the earlier text. There is no key lookup, formatting or locale logic;
 * text that is meant to be joined to other values carries its own spaces and colons.
 */
package unnamed;

/**
 * Holds all user-facing strings of the Spriiing application.
 */
public final class SpriiingStrings {

	/**
	 * reloadStrings never assigns this field, so it keeps this initializer unless other code
	 * writes to it.
	 */
	public static String appName = "Spriiing";

	/**
	 * reloadStrings writes this same text back, so a reload has no visible effect here unless
	 * other code changed the field in between.
	 */
	public static String importPhonebookQuestion = "Do you want to import SPRiiiNG users from your Phonebook?";

	public static String lookingForUsersLabel = "Looking for SPRiiiNG users";

	/**
	 * reloadStrings never touches this field.
	 */
	public static String sampleText = "abc";

	/**
	 * Neither this notice nor the one below is assigned by reloadStrings. Both keep their
	 * initializers for the whole run unless other code writes to them.
	 */
	public static String sessionExistsNotice = "SessionID is exist.";

	public static String sessionMissingNotice = "SessionID isn't exist.";

	/**
	 * This question and the user-exists question below are set only here. reloadStrings leaves
	 * both alone.
	 */
	public static String registrationCompletedQuestion = "Registration is completed. Do you want to use a new account?(All existing data will be lost)";

	public static String userExistsQuestion = "User has already exist. Do you want to clear all data.";

	/**
	 * The text starts with a space and has no subject, so it only reads as a sentence when
	 * something is put in front of it. For example, "Ann" + this field gives "Ann has updated
	 * his/her profile picture." It is never reassigned by reloadStrings.
	 */
	public static String profilePictureUpdatedSuffix = " has updated his/her profile picture.";

	public static String signInOrRegisterLabel = "Sign in or Register new user";

	/**
	 * Differs from verifyOldKeyLower further down only in letter case. They are separate fields,
	 * so editing one does not change the other.
	 */
	public static String verifyOldKeyLabel = "Verify old Spriiing Key";

	/**
	 * The button name quoted inside this notice is literal text and is not built from any label
	 * field. Renaming a button label therefore does not update this sentence. reloadStrings does
	 * not assign this field.
	 */
	public static String oldKeyNotice = "You had a Spriiing Key in the previous version. Please press on 'Verify Spriiing Key' button to retrieve old Spriiing Key";

	/**
	 * From here through deleteAllVideoQuestion, reloadStrings writes back the same text as these
	 * initializers. The one exception is deleteAllConversationsLabel, so a reload changes nothing
	 * else in this range.
	 */
	public static String alertTitle = "Alert";

	public static String promotionTitle = "Promotion";

	public static String feedTitle = "Feed";

	public static String commentTitle = "Comment";

	public static String groupTitle = "Group";

	public static String groupMemberTitle = "Group Member";

	public static String groupPictureTitle = "Group Picture";

	public static String groupVideoTitle = "Group Video";

	public static String groupDetailTitle = "Group Detail";

	public static String infoFeedTitle = "Info Feed";

	public static String newLabel = "New";

	public static String categoryLabel = "Category";

	public static String searchLabel = "Search";

	public static String lobbyWelcome = "Welcome to Lobby";

	public static String roomsLabel = "Rooms";

	public static String guestLabel = "Guest";

	public static String notificationLabel = "Notification";

	public static String groupsMatched = "Groups matched";

	/**
	 * The plural and the singular label below are independent fields with their own reload
	 * assignments. Changing one never affects the other.
	 */
	public static String contactsLabel = "Contacts";

	public static String contactLabel = "Contact";

	public static String friendLabel = "Friend";

	public static String groupPublicLabel = "Group - Public";

	public static String groupChatLabel = "Group Chat";

	public static String groupFeedLabel = "Group Feed";

	public static String groupInfoFeedLabel = "Group Info Feed";

	public static String groupPromotionLabel = "Group Promotion";

	public static String topLabel = "Top";

	public static String subscribeLabel = "Subscribe";

	public static String subscribedLabel = "Subscribed";

	public static String lobbyLabel = "Lobby";

	public static String findContactsLabel = "Find Contacts";

	public static String addFriendBySpriiingKeyLabel = "Add Friend by Spriiing Key";

	public static String deleteAllPromotionQuestion = "Delete All Promotion?";

	public static String optionsLabel = "Options";

	public static String optionLabel = "Option";

	public static String deleteAllPromotionCommentQuestion = "Delete All Promotion Comment?";

	/**
	 * reloadStrings replaces this with the same words plus a trailing question mark. After a
	 * reload it reads "Delete All Conversations?", not the initializer shown here.
	 */
	public static String deleteAllConversationsLabel = "Delete All Conversations";

	public static String deleteAllChatQuestion = "Delete All Chat?";

	public static String deleteAllPhotoQuestion = "Delete All Photo?";

	public static String deleteAllVideoQuestion = "Delete All Video?";

	/**
	 * The embedded newline splits this into two lines, "You change Data plan." and "Do you want to
	 * exit?", wherever the text is shown as-is.
	 */
	public static String dataPlanChangeQuestion = "You change Data plan.\nDo you want to exit?";

	public static String disableSpriiingQuestion = "Disable Spriiing?";

	public static String deleteContactLabel = "Delete this contact";

	public static String deleteBlockContactLabel = "Delete and block this contact";

	public static String inviteFriendsQuestion = "Do you want to invite friends?";

	/**
	 * This label, the one below it, noFriendsMatched and smsLabel are all left out of
	 * reloadStrings. They keep these initializer values.
	 */
	public static String tellFriendsBy = "Tell Friends By";

	public static String tellFriendsLabel = "Tell Friends";

	public static String noFriendsMatched = "No Friend(s) Matched";

	public static String smsLabel = "SMS";

	public static String joinGroupsQuestion = "Do you want to join groups?";

	/**
	 * Three near-identical fields exist for this phrase: this one, addAsFriendPrompt and
	 * addAsFriendLabel. They differ in case and spacing before the question mark, and each has to
	 * be edited on its own.
	 */
	public static String addAsFriendQuestion = "Add as a Friend ?";

	public static String friendRequestLabel = "Friend Request";

	public static String pleaseWaitLabel = "Please wait...";

	public static String folderLabel = "Folder";

	public static String findFriendsLabel = "Find Friends";

	public static String spriiingKeyLabel = "Spriiing Key";

	public static String createFolderLabel = "Create New Folder";

	public static String renameFolderLabel = "Rename Folder";

	public static String joinGroupLabel = "Join Group";

	public static String findContactLabel = "Find Contact";

	public static String keywordHint = "Input a keyword";

	public static String createGroupLabel = "Create New Group";

	public static String loginLabel = "Login";

	public static String gettingGuestList = "Getting guest list";

	public static String searchingLocation = "Searching nearest location";

	public static String noticeLabel = "Notice";

	public static String placeLabel = "Place";

	/**
	 * endChatLabel, connectionFailure, uploadPhotoLabel and uploadingLabel are not assigned by
	 * reloadStrings, so only these initializers ever set them.
	 */
	public static String endChatLabel = "End this Chat";

	/**
	 * This is one of three separate connection messages. networkTimeoutNotice and
	 * connectionErrorLabel are the others, and only those two are reassigned by reloadStrings.
	 */
	public static String connectionFailure = "Unable to connect to server. A connection failure occured.";

	public static String uploadPhotoLabel = "Upload Photo";

	public static String uploadingLabel = "Uploading";

	/**
	 * The short button words from here to notNowLabel are rewritten by reloadStrings with
	 * identical text. ignoreLabel and deletedLabel are the only ones in this range that it skips.
	 */
	public static String yesLabel = "Yes";

	public static String noLabel = "No";

	public static String ignoreLabel = "Ignore";

	public static String addLabel = "Add";

	/**
	 * shareAction holds the same text in a separate field, and so does searchAction for
	 * searchLabel. Updating one copy leaves the other unchanged.
	 */
	public static String shareLabel = "Share";

	public static String verifyLabel = "Verify";

	public static String verifyingLabel = "Verifying";

	public static String updateLabel = "Update";

	public static String joinLabel = "Join";

	public static String findLabel = "Find";

	public static String shareAction = "Share";

	public static String okLabel = "OK";

	public static String saveLabel = "Save";

	public static String deleteLabel = "Delete";

	/**
	 * Not assigned by reloadStrings.
	 */
	public static String deletedLabel = "Deleted";

	public static String cancelLabel = "Cancel";

	public static String declineLabel = "Decline";

	public static String viewLabel = "View";

	public static String playLabel = "Play";

	public static String openLabel = "Open";

	public static String searchAction = "Search";

	public static String sendLabel = "Send";

	public static String closeLabel = "Close";

	public static String acceptLabel = "Accept";

	public static String notNowLabel = "Not now";

	public static String deletePromotionLabel = "Delete Promotion";

	public static String copyPromotionLabel = "Copy Promotion";

	public static String sharePromotionLabel = "Share Promotion";

	public static String deleteAllLabel = "Delete All";

	public static String managePromotionLabel = "Manage Promotion";

	public static String commentAction = "Comment";

	public static String deleteCommentLabel = "Delete Comment";

	public static String chooseExistingLabel = "Choose Existing";

	public static String videoLabel = "Video";

	public static String takePhotoLabel = "Take a New Photo";

	/**
	 * Unlike takePhotoLabel and recordVideoLabel around it, this field is not reassigned by
	 * reloadStrings.
	 */
	public static String removeCoverLabel = "Remove Your Cover";

	public static String recordVideoLabel = "Record a video";

	public static String voiceLabel = "Voice";

	public static String winkLabel = "Wink";

	/**
	 * reloadStrings reassigns only this short banner. The longer variant on the next line keeps
	 * its initializer.
	 */
	public static String spriiingBanner = "(( SPRIIING ))";

	public static String spriiingBannerLong = "(( SPRIIING )))))";

	public static String fileLabel = "File";

	public static String clearLabel = "Clear";

	public static String copyTextLabel = "Copy Text";

	public static String resendLabel = "Resend";

	public static String reSpriiingLabel = "ReSpriiing/Reply";

	public static String mentionLabel = "Mention";

	/**
	 * reloadStrings inserts "Friend" into this label and into the QR-code label below. After a
	 * reload they read "Add Friend by Spriiing Key" and "Add Friend by QR Code".
	 */
	public static String addBySpriiingKeyLabel = "Add by Spriiing Key";

	public static String addByQrLabel = "Add by QR Code";

	/**
	 * After reloadStrings this field holds "Find Friends", the same text as findFriendsLabel.
	 * Meanwhile findContactLabel keeps "Find Contact", so the two "find contact" fields no longer
	 * match each other.
	 */
	public static String findContactAction = "Find Contact";

	public static String importPhonebookLabel = "Import by Phonebook";

	public static String addFriendToGroupLabel = "Add friend to group";

	/**
	 * This field, addLabel and addActionLabel all hold "Add". Only addLabel and addActionLabel are
	 * reassigned by reloadStrings.
	 */
	public static String addShortLabel = "Add";

	public static String createFolderAction = "Create Folder";

	public static String activateLabel = "Activate";

	public static String profileLabel = "Profile";

	public static String scanLabel = "Scan";

	public static String searchByNameLabel = "Search by name";

	public static String searchContactsLabel = "Search Contacts";

	public static String aroundMeLabel = "Around Me";

	public static String checkInLabel = "Check-in";

	public static String disableSpriiingLabel = "Disable Spriiing";

	public static String settingLabel = "Setting";

	public static String viewProfileLabel = "View Profile";

	public static String unblockLabel = "Unblock";

	public static String blockContactLabel = "Block Contact";

	public static String deleteContactAction = "Delete Contact";

	public static String blockDeleteContactLabel = "Block & Delete Contact";

	public static String moveToFolderLabel = "Move To Folder";

	public static String viewMapLabel = "View Map";

	public static String callContactLabel = "Call to Contact";

	public static String emailContactLabel = "Email to Contact";

	public static String homepageLabel = "Go to Homepage";

	public static String facebookLabel = "Go to Facebook";

	public static String twitterLabel = "Go to Twitter";

	public static String deleteFolderLabel = "Delete Folder";

	public static String renameFolderAction = "Rename Folder";

	public static String inputKeywordLabel = "Input Keyword";

	public static String locationLabel = "Location";

	public static String streetModeLabel = "Street Mode";

	public static String satelliteModeLabel = "Satellite Mode";

	public static String friendLocationLabel = "Friend location";

	public static String myLocationLabel = "My Location";

	/**
	 * reloadStrings capitalises the second word, giving "Delete This Feed". The neighbouring
	 * removeFeedLabel is not reassigned at all.
	 */
	public static String deleteFeedLabel = "Delete this Feed";

	public static String removeFeedLabel = "Remove this Feed";

	/**
	 * The spelling and case here differ from what reloadStrings assigns ("Delete this comment").
	 * The displayed text therefore depends on whether a reload has run.
	 */
	public static String deleteCommentText = "Delete thsi Comment";

	public static String deleteGroupLabel = "Delete Group";

	public static String leaveGroupLabel = "Leave Group";

	public static String groupDetailAction = "Group Detail";

	public static String inviteNewMemberLabel = "Invite New Member";

	public static String createGroupAction = "Create Group";

	public static String joinThisGroupLabel = "Join this Group";

	public static String joinThisGroupQuestion = "Do you want to Join this Group ?";

	/**
	 * reloadStrings replaces this with "Top hit most members", which matches the wording of
	 * topHitChatsLabel on the next line instead of this longer initializer.
	 */
	public static String topHitMembersGroupLabel = "Top Hit Group (most members)";

	public static String topHitChatsLabel = "Top hit most chats";

	public static String newGroupsLabel = "New Groups";

	public static String editGroupDetailLabel = "Edit Group Detail";

	public static String joinByQrLabel = "Join by QR Code";

	public static String inputSpriiingKeyLabel = "Input a Spriiing Key";

	public static String findGroupLabel = "Find Group";

	public static String topHitGroupsLabel = "Top Hit Groups";

	public static String kickMemberLabel = "Kick(delete) member";

	public static String sharePhotoLabel = "Share Photo";

	public static String shareVideoLabel = "Share Video";

	public static String deleteContentLabel = "Delete Content";

	public static String saveContentLabel = "Save Content";

	public static String shareContentLabel = "Share Content";

	/**
	 * The padding spaces on both sides let the word sit between two other pieces of text without
	 * extra separators. For example, "Group" + this + "On" gives "Group Display On".
	 */
	public static String displayLabel = " Display ";

	public static String copyInfoFeedLabel = "Copy Info Feed";

	public static String deleteInfoFeedLabel = "Delete Info Feed";

	public static String deleteBannerLabel = "Delete Banner";

	public static String shareInfoFeedLabel = "Share Info Feed";

	public static String manageInfoFeedLabel = "Manage Info Feed";

	public static String refreshLabel = "Refresh";

	public static String subscribeToLabel = "Subscribe to";

	public static String unsubscribeFromLabel = "Unsubscribe from";

	/**
	 * subscribeAction and unsubscribeLabel are skipped by reloadStrings. subscribeLabel and the
	 * "Subscribe to" and "Unsubscribe from" fields are reassigned.
	 */
	public static String subscribeAction = "Subscribe";

	public static String unsubscribeLabel = "Unsubscribe";

	public static String loginAction = "Login";

	public static String guestAction = "Guest";

	public static String nearbyRoomLabel = "Nearby room";

	public static String clearLogLabel = "Clear log";

	public static String logoutLabel = "Logout";

	public static String deleteNotificationLabel = "Delete This Notification";

	/**
	 * reloadStrings changes this to "Invite friend to Group".
	 */
	public static String inviteToGroupLabel = "Invite to Group";

	public static String groupRequestLabel = "Group Request";

	/**
	 * reloadStrings drops the space before the question mark, giving "Add as a friend?". The
	 * initializer keeps that space.
	 */
	public static String addAsFriendPrompt = "Add as a friend ?";

	public static String selectAllLabel = "Select All";

	public static String unselectAllLabel = "Unselect All";

	public static String browseLabel = "Browse";

	public static String forgotPasswordQuestion = "Forgot Password?";

	public static String confirmLabel = "Confirm";

	/**
	 * Not assigned by reloadStrings.
	 */
	public static String contentMissingLabel = "This content does not exist";

	public static String saveHistoryLabel = "Save History";

	public static String viewHistoryLabel = "View History";

	public static String verifyOldKeyLower = "Verify old spriiing key";

	public static String goToChatLabel = "Go to Chat";

	/**
	 * The seven fields from here to unblockContactLabel are not assigned by reloadStrings and keep
	 * these initializer values.
	 */
	public static String friendResultsLabel = "Friend Results";

	public static String addAsFriendLabel = "Add as a friend";

	public static String addFriendButton = "Add Friend";

	public static String loadingEarlierFeeds = "Loading Earlier Feeds";

	public static String newFeedsLabel = "New Feeds";

	public static String notificationsLabel = "Notifications";

	public static String unblockContactLabel = "Unblock this contact";

	/**
	 * This warning uses an embedded newline, so it is shown as a statement line followed by the
	 * question. It is the first field that reloadStrings writes.
	 */
	public static String unsavedDataWarning = "Your data will not be saved.\nAre you sure to quit?";

	public static String invalidEmailPrompt = "Enter a valid Email address";

	/**
	 * The double space after "your" is part of the value, and reloadStrings writes the same string
	 * back.
	 */
	public static String reenterEmailPrompt = "Re-enter your  Email address";

	public static String passwordPrompt = "Enter a password for your user account";

	/**
	 * reloadStrings assigns this field twice, first with a trailing full stop and later without
	 * one. The later assignment wins, so after a reload the text equals this initializer again.
	 */
	public static String confirmPasswordPrompt = "Confirm your password";

	public static String passwordMismatch = "The two passwords that you entered do not match";

	public static String forgotPasswordCaps = "FORGOT PASSWORD?";

	public static String successLabel = "SUCCESS";

	public static String tryAgainLabel = "Try again";

	public static String registrationCaps = "REGISTRATION";

	/**
	 * The sentence ends with "at" and has no trailing space or address. Whatever shows it has to
	 * supply the separator and the address itself.
	 */
	public static String infoSentNotice = "Your information has been sent to you at";

	public static String checkEmailNotice = "Please check your email";

	public static String enterRegisteredEmail = "Enter your registered Email address";

	/**
	 * The number 6 appears literally in this hint and in passwordLengthWarning below. This class
	 * enforces no length itself, so both strings must be edited together if the required length
	 * changes.
	 */
	public static String minimumSixHint = "(minimum 6 characters)";

	public static String passwordLengthWarning = "Your password must be at least 6 characters";

	public static String invalidEmailFormat = "Invalid Email format";

	public static String welcomeSpriiing = "Welcome to Spriiing";

	public static String findFriendsIntro = "Enjoy finding new and old friends that share your interests by giving your details below";

	public static String photoHelpText = "Adding your photo will make it easier for your friends to find you";

	public static String peopleSeeYouAs = "People will see you as";

	public static String countryCodeLabel = "Country Code";

	public static String phoneNumberLabel = "Phone Number";

	public static String doneLabel = "Done";

	public static String emailMismatch = "The two email addresses that you entered do not match";

	public static String spriiingKeyNoun = "Spriiing Key";

	public static String tryOtherEmail = "Try with other Email";

	public static String forgotPasswordLabel = "Forgot Password";

	/**
	 * This hint and the phone-format hint below are not assigned by reloadStrings.
	 */
	public static String phoneFindHint = "Friends who have it can find you if you enter your phone number.";

	public static String phoneFormatHint = "E.g., area code + phone no. (no spaces or hyphens).";

	/**
	 * reloadStrings sets this to "Show/Hide Profile" as its very last assignment, so after a
	 * reload the word "Header" no longer appears.
	 */
	public static String showHideHeader = "Show/Hide Header";

	/**
	 * None of the fields from here down to noFriendsMatchedAlt are assigned by reloadStrings. That
	 * includes the "Alt" duplicates and the profile, group and alert labels in between.
	 */
	public static String profileCaps = "PROFILE";

	public static String peopleSeeYouAsAlt = "People will see you as";

	public static String shareStatusLabel = "Share your status";

	public static String emailLabel = "Email";

	public static String phoneNumberField = "Phone Number";

	public static String addMoreLabel = "Add More";

	public static String removeLabel = "Remove";

	public static String removePhoneLabel = "Remove the phone no.";

	public static String areYouSureCaps = "ARE YOU SURE ?";

	public static String searchResultsLabel = "Search Results";

	public static String groupNameLabel = "Group Name";

	public static String groupDescriptionLabel = "Group Description";

	public static String privacyLabel = "Privacy";

	public static String currentEmailLabel = "You current Email address is";

	public static String changeEmailIntro = "To change an Email address for your Spriiing account. Put the new details below";

	public static String changeEmailNote = "Once you've applied for the change, you can use ONLY new Email address to sign in";

	public static String deleteMemberLabel = "Delete this member";

	public static String areYouSureAlt = "ARE YOU SURE ?";

	public static String leaveGroupAction = "Leave group";

	public static String deleteGroupAction = "Delete group";

	public static String kickSelectedMemberLabel = "Kick(delete) selected member";

	public static String turnOnAlertLabel = "Turn on alert";

	public static String turnOffAlertLabel = "Turn off notification alert";

	public static String friendRequestSentNotice = "Friends request sent. Awaiting reply.";

	public static String addFriendQuestion = "Add a friend?";

	/**
	 * The 5 km radius is written into the sentence as text. It is not derived from kmLabel or from
	 * any number field.
	 */
	public static String nearbyFeatureHint = "This feature will find nearby Spriiing users (within 5 km radius)";

	public static String joinInterestsLabel = "Join People Sharing The same Interests";

	public static String clearOneByOneLabel = "Clear one by one";

	public static String clearAllLabel = "Clear All";

	public static String addFriendToGroupAction = "Add friend to group";

	public static String clearConversationLabel = "Clear Conversation";

	public static String pokeLabel = "Poke";

	public static String noFriendsMatchedAlt = "No Friend(s) Matched";

	/**
	 * The file-transfer messages from here through sdCardRequiredAlt4 are all reassigned by
	 * reloadStrings. Only cancelledLabel receives different text.
	 */
	public static String sendingLabel = "Sending...";

	public static String fileReceivedNotice = "File is received.";

	public static String fileSentNotice = "File is sent.";

	public static String userSendsFileNotice = "User sends file";

	public static String receivingLabel = "Receiving...";

	public static String sdCardRequired = "This process requires SD card.";

	/**
	 * reloadStrings spells this with one "l" ("Canceled").
	 */
	public static String cancelledLabel = "Cancelled";

	public static String fileCorruptedNotice = "File is corrupted.";

	public static String waitingAcceptLabel = "Waiting to accept...";

	/**
	 * The size limits 2 MB and 5 MB exist only inside these two sentences. Nothing in this class
	 * checks a file size.
	 */
	public static String fileSize2MbNotice = "The file size is exceeded 2 MB.";

	public static String fileSize5MbNotice = "The file size is exceeded 5 MB.";

	public static String fileSavedNotice = "File is saved.";

	/**
	 * This field and the three after it hold exactly the same sentence as sdCardRequired. They are
	 * still separate fields, so each one can be changed without affecting the others.
	 */
	public static String sdCardRequiredAlt = "This process requires SD card.";

	public static String sdCardRequiredAlt2 = "This process requires SD card.";

	public static String sdCardRequiredAlt3 = "This process requires SD card.";

	public static String sdCardRequiredAlt4 = "This process requires SD card.";

	public static String contactNotFound = "Contact not found.";

	public static String groupNotFound = "Group not found.";

	public static String dataNotFound = "Data not found.";

	public static String locationUnavailable = "Cannot determine current location.";

	public static String findingContactLabel = "Finding Contact...";

	public static String exceedLimitLabel = "Exceed Limit";

	public static String exceedLimitAlt = "Exceed Limit";

	/**
	 * The 8-character, a-z or 0-9 rule is stated only as text here. Nothing in this class
	 * validates input against it.
	 */
	public static String eightCharsHint = "Input 8 letters a-z or 0-9";

	public static String folderNameLabel = "Folder Name";

	public static String searchHintText = "Name, Phone number, E-Mail, Personal Message, etc.";

	public static String enterKeywordPrompt = "Please enter Keyword";

	public static String groupDescriptionAlt = "Group Description";

	public static String publicLabel = "Public";

	public static String privateLabel = "Private";

	public static String displayGroupLabel = "Display Group";

	public static String pictureDescriptionLabel = "Picture Description";

	public static String videoDescriptionLabel = "Video Description";

	public static String inputErrorTitle = "Input Error";

	public static String groupNameEmptyNotice = "Group Name cannot be empty.";

	public static String signOutQuestion = "Do you want to sign out?";

	public static String deleteQuestion = "Do you want to delete?";

	public static String kickMemberQuestion = "Do you want to kick this member?";

	public static String leaveGroupQuestion = "Do you want to leave group?";

	public static String findingGroupLabel = "Finding Group...";

	public static String uploadingSharePhoto = "Uploading Share Picture...";

	public static String uploadingShareVideo = "Uploading Share Video...";

	public static String saveChangeQuestion = "Do you want to save the change?";

	/**
	 * The colon and trailing space let a value be appended directly. For example, this + "Travel"
	 * gives "Display Group: Travel". The QR-code, status and description prefixes below follow the
	 * same pattern.
	 */
	public static String displayGroupPrefix = "Display Group: ";

	public static String spriiingKeyField = "Spriiing Key";

	public static String qrCodePrefix = "Spriiing QR Code: ";

	public static String statusPrefix = "Spriiing Status: ";

	public static String descriptionLabel = "Description";

	public static String groupDescriptionPrefix = "Group Description: ";

	public static String deleteAllInfoFeedLabel = "Delete All Info Feed";

	public static String findingInfoFeedLabel = "Finding Info Feed";

	public static String loadingLabel = "Loading...";

	public static String savingLabel = "Saving...";

	public static String subscribeTopicPrompt = "Please select 1 or more topic that you want to subscribe. ";

	public static String unsubscribeTopicPrompt = "Please select 1 or more topic that you want to unsubscribe. ";

	public static String deleteAllCommentLabel = "Delete All Comment";

	public static String loginMenuPrompt = "Please login. Press MENU button to login.";

	/**
	 * The two embedded newlines put each numbered step on its own line beneath the opening
	 * sentence. The quoted setting names are literal text and do not come from appSettingLabel or
	 * any other field.
	 */
	public static String locationHelpText = "Cannot retrieve your location\n 1. Please turn on GPS/Location wireless networks in 'Location & security'\n 2. Please turn on Show my location in 'Application Setting'";

	public static String spriiingLobbyLabel = "Spriiing Lobby";

	/**
	 * reloadStrings reassigns this field but not the similar waitFewSecondsLabel on the next line.
	 */
	public static String waitSecondsLabel = "Please wait for a few seconds";

	public static String waitFewSecondsLabel = "Wait for a few seconds";

	public static String infoRetrieveFailure = "Cannot retrieve information, please login.";

	public static String deleteAllNotificationsLabel = "Delete All Notifications";

	public static String rejectedNotice = "Rejected.";

	public static String saveSettingQuestion = "Save your setting?";

	public static String saveDataQuestion = "Save data?";

	public static String freeLabel = "Free";

	/**
	 * Currency word shown next to freeLabel's alternative. It carries no amount, so any price has
	 * to be joined in front of it.
	 */
	public static String bahtLabel = "Baht";

	public static String notFoundLabel = "Not found";

	public static String personalizeStatusLabel = "Personalize Status";

	public static String duplicateStatusNotice = "Your status is duplicated";

	public static String statusRequiredPrompt = "Please input your status";

	public static String infoFeedLabel = "Info Feed";

	public static String infoFeedsLabel = "Info Feeds";

	public static String promotionSingular = "Promotion";

	public static String promotionsLabel = "Promotions";

	public static String authenticatingLabel = "Authenticating...";

	/**
	 * The notices from here through networkTimeoutNotice are rewritten by reloadStrings with
	 * identical text.
	 */
	public static String simNotFoundNotice = "SIM card not found. Please, Insert SIM Card and try again later.";

	public static String dataClearedNotice = "Data is cleared. Please, try to open program again for take this effect.";

	public static String additionalChargeNotice = "This feature may incur an additional data charge. Continue?";

	public static String dataDisplayError = "Data can not display.\nData not found or Data is deleted";

	public static String updatesAvailableNotice = "New updates are available. Do you want to apply these updates now?";

	public static String simChangedNotice = "Sim card has been changed, your profile will be imported.(For new user the system will create a new account automatically)";

	public static String networkTimeoutNotice = "Network timeout, Please try again";

	public static String messageAlertLabel = "Message Alert";

	public static String publicGroupAlertLabel = "Public Group Alert";

	public static String privateGroupAlertLabel = "Private Group Alert";

	public static String feedAlertLabel = "Feed Alert";

	public static String inviteContactAlertLabel = "Invite contact Alert";

	public static String autoReplyLabel = "Auto Reply";

	public static String userLabel = "User";

	public static String rePasswordLabel = "Re-Password";

	public static String registerLabel = "Register";

	public static String reactivateLabel = "Reactivate";

	public static String signInLabel = "Sign in";

	public static String signingInLabel = "Signing in";

	public static String signingOutLabel = "Signing out";

	public static String putEmailLabel = "In put your Email";

	public static String creatingAccountLabel = "Creating a New Account";

	public static String emailAddressLabel = "Email address";

	/**
	 * Same text as emailLabel and emailAddressLabel's first word. Of the two short "Email" fields,
	 * neither this one nor emailLabel is reassigned by reloadStrings.
	 */
	public static String emailShortLabel = "Email";

	public static String fillBlankNotice = "Please fill blank item";

	public static String invitationSentNotice = "Invitation has been sent";

	public static String deleteAllFeedLabel = "Delete All Feed";

	public static String broadcastCompletedNotice = "Broadcast Message Completed";

	public static String selectFriendsPrompt = "Please select friends";

	public static String publishProfileLabel = "Publish my profile";

	public static String manualLocationLabel = "Input location manually";

	public static String showLocationLabel = "Show my location";

	public static String enterToSendLabel = "Enter to send";

	public static String autoAcceptLabel = "Auto accept";

	public static String personalSettingLabel = "Personal Setting";

	public static String appSettingLabel = "Application Setting";

	public static String soundAlertLabel = "Sound alert";

	public static String vibrationAlertLabel = "Vibration alert";

	/**
	 * reloadStrings writes the public-group alert labels before these private-group ones. The
	 * fields are independent, so that order has no effect on the result.
	 */
	public static String privateSoundAlertLabel = "Private Group Sound Alert";

	public static String privateVibrateAlertLabel = "Private Group Vibrate alert";

	public static String publicSoundAlertLabel = "Public Group Sound alert";

	public static String publicVibrateAlertLabel = "Public Group Vibrate alert";

	public static String clearAllDataLabel = "Clear all data in application";

	public static String displayLinkLabel = "Display link on messages";

	public static String fontSizeLabel = "Font Size";

	public static String fontColorLabel = "Font Color";

	public static String backgroundColorLabel = "Background Color";

	public static String smallestLabel = "Smallest";

	public static String smallLabel = "Small";

	/**
	 * reloadStrings replaces this with "Medium", so the middle size label changes between
	 * Smallest/Small and Large/Largest depending on whether a reload has run.
	 */
	public static String normalLabel = "Normal";

	public static String largeLabel = "Large";

	public static String largestLabel = "Largest";

	public static String keepMessageLabel = "Keep Message for";

	/**
	 * The counts in these five options are text only. No numeric value is attached to them in this
	 * class.
	 */
	public static String fiftyMessages = "50 Messages";

	public static String hundredMessages = "100 Messages";

	public static String twoHundredMessages = "200 Messages";

	public static String threeHundredMessages = "300 Messages";

	public static String fiveHundredMessages = "500 Messages";

	public static String oneDayLabel = "1 Day";

	public static String threeDaysLabel = "3 Days";

	public static String fiveDaysLabel = "5 Days";

	public static String oneWeekLabel = "1 Week";

	public static String twoWeeksLabel = "2 Weeks";

	public static String allLabel = "All";

	public static String aboutLabel = "About";

	/**
	 * This prefix and the version and build prefixes below end with a space so a value can be
	 * appended directly. For example, buildNumberPrefix + 42 gives "Build Number 42".
	 */
	public static String byPrefix = "By ";

	public static String versionPrefix = "Version ";

	public static String buildNumberPrefix = "Build Number ";

	public static String orientationLabel = "Orientation";

	public static String autoLabel = "Auto";

	public static String landscapeLabel = "Landscape";

	public static String portraitLabel = "Portrait";

	/**
	 * Each of these profile prefixes ends in ": ", so it can be placed straight before a value.
	 * For example, this + "Ann" gives "Display Name: Ann".
	 */
	public static String displayNamePrefix = "Display Name: ";

	public static String personalMessagePrefix = "Personal Message: ";

	public static String phoneNumberPrefix = "Phone Number: ";

	public static String emailPrefix = "Email: ";

	public static String myPagePrefix = "My Page: ";

	public static String myFacebookPrefix = "My Facebook: ";

	public static String myTwitterPrefix = "My Twitter: ";

	public static String nameColorPrefix = "Name Color: ";

	public static String personalMessageColorLabel = "Personal Message Color";

	public static String statusLabelPrefix = "Status: ";

	public static String changeStatusLabel = "Change Status";

	public static String personalProfileLabel = "Personal Profile";

	public static String personalStatusLabel = "Personal Status";

	public static String infoSocialLabel = "Information & Social network";

	public static String languageLabel = "Language";

	public static String countryLabel = "Country";

	/**
	 * Two embedded newlines spread this label over three lines, with the carrier names on the last
	 * one. reloadStrings writes the same value back.
	 */
	public static String dataPlanLabel = "Data Plan\n(Available for\nAIS, DTAC, Truemove)";

	public static String defaultLabel = "Default";

	public static String spriiingDataPlanLabel = "SPRiiiNG data plan";

	public static String editProfileLabel = "Edit My Profile";

	public static String availableLabel = "Available";

	public static String busyLabel = "Busy";

	public static String awayLabel = "Away";

	public static String doNotDisturbLabel = "Do Not Disturb";

	public static String statusColorLabel = "Status Color";

	public static String greenLabel = "Green";

	public static String redLabel = "Red";

	public static String orangeLabel = "Orange";

	public static String grayLabel = "Gray";

	public static String deleteStatusLabel = "Delete status";

	/**
	 * These relative-time words carry no number. The plural forms need a count and a space in
	 * front of them, for example "3 " + hoursAgo gives "3 hours ago", while the "1 ..." forms
	 * already include their number.
	 */
	public static String justNowLabel = "just now";

	public static String oneMinuteAgo = "1 minute ago";

	public static String minutesAgo = "minutes ago";

	public static String oneHourAgo = "1 hour ago";

	public static String hoursAgo = "hours ago";

	public static String yesterdayLabel = "Yesterday";

	public static String daysAgo = "days ago";

	public static String oneWeekAgo = "1 week ago";

	public static String weeksAgo = "weeks ago";

	public static String oneMonthAgo = "1 month ago";

	public static String monthsAgo = "months ago";

	/**
	 * Unit text only. It holds no distance value.
	 */
	public static String kmLabel = "km";

	public static String tellToFriendsLabel = "Tell to friends";

	public static String chatInvitationText = "Invitation to chat on SPRiiiNG";

	/**
	 * The message ends with a space after the web address. Anything appended to it is therefore
	 * separated from the address.
	 */
	public static String appShareMessage = "My SPRiiiNG apps is FUN!. You can download it to chat with me at http://m.chatapp.example/ ";

	public static String spriiingKeyIntro = "My Spriiing Key is";

	public static String shareToGroupsLabel = "Share to Groups";

	public static String shareToFriendsLabel = "Share to Friends";

	public static String shareToFeedLabel = "Share to Feed";

	public static String completedLabel = "Completed";

	public static String notCompletedLabel = "Not Completed";

	/**
	 * reloadStrings lengthens this to "typing a message....".
	 */
	public static String typingHint = "typing....";

	/**
	 * reloadStrings replaces this with "Edit Storie". It also assigns topicLabel, which stays
	 * "Topic", so after a reload the edit label and the topic label no longer share a word.
	 */
	public static String editTopicLabel = "Edit Topic";

	public static String topicLabel = "Topic";

	public static String locationTitle = "Location";

	public static String photoLabel = "Photo";

	public static String descriptionText = "Description";

	public static String mapLabel = "Map";

	public static String deleteStoryLabel = "Delete this story";

	/**
	 * Not assigned by reloadStrings, unlike the deleteStoryLabel above it.
	 */
	public static String addStoryLabel = "Add Story";

	public static String addActionLabel = "Add";

	public static String deleteActionLabel = "Delete";

	public static String connectionErrorLabel = "Connection Error !";

	/**
	 * Neither this field nor noResultMatched on the next line is assigned by reloadStrings. Both
	 * keep these initializers.
	 */
	public static String noGroupMatched = "No Group Matched";
	public static String noResultMatched = "No Result Matched";


	/**
	 * Sets the English texts; some of them differ from the initial values above.
	 */
	public static void reloadStrings() {
		// The body is a flat list of assignments with no conditions, so calling it again produces
		// the same end state. Any field it does not name keeps whatever it held before the call,
		// and Strings already read by other code are not affected.
		unsavedDataWarning="Your data will not be saved.\nAre you sure to quit?";
		addActionLabel="Add";
		deleteActionLabel="Delete";
		// One of the assignments whose text differs from the field's initializer.
		editTopicLabel="Edit Storie";
		topicLabel="Topic";
		locationTitle="Location";
		photoLabel="Photo";
		descriptionText="Description";
		mapLabel="Map";
		deleteStoryLabel="Delete this story";
		// Differs from the initializer "typing....".
		typingHint="typing a message....";
		completedLabel="Completed";
		notCompletedLabel="Not Completed";
		shareToGroupsLabel="Share to Groups";
		shareToFriendsLabel="Share to Friends";
		shareToFeedLabel="Share to Feed";
		// This block writes back the same titles and labels the fields were initialised with.
		alertTitle = "Alert";
		promotionTitle = "Promotion";
		feedTitle = "Feed";
		commentTitle = "Comment";
		groupTitle = "Group";
		groupMemberTitle = "Group Member";
		groupPictureTitle = "Group Picture";
		groupVideoTitle = "Group Video";
		groupDetailTitle = "Group Detail";
		infoFeedTitle = "Info Feed";
		newLabel = "New";
		categoryLabel = "Category";
		searchLabel = "Search";
		lobbyWelcome = "Welcome to Lobby";
		roomsLabel = "Rooms";
		guestLabel = "Guest";
		notificationLabel = "Notification";
		groupsMatched = "Groups matched";
		contactsLabel = "Contacts";
		friendLabel = "Friend";
		contactLabel = "Contact";
		groupPublicLabel = "Group - Public";
		groupChatLabel = "Group Chat";
		groupFeedLabel = "Group Feed";
		groupInfoFeedLabel = "Group Info Feed";
		groupPromotionLabel = "Group Promotion";
		topLabel = "Top";
		subscribeLabel = "Subscribe";
		subscribedLabel = "Subscribed";
		lobbyLabel = "Lobby";

		findContactsLabel = "Find Contacts";
		addFriendBySpriiingKeyLabel = "Add Friend by Spriiing Key";

		deleteAllPromotionQuestion = "Delete All Promotion?";
		optionsLabel = "Options";
		optionLabel = "Option";
		deleteAllPromotionCommentQuestion = "Delete All Promotion Comment?";
		// Adds a question mark that the initializer lacks.
		deleteAllConversationsLabel = "Delete All Conversations?";
		deleteAllChatQuestion = "Delete All Chat?";
		deleteAllPhotoQuestion = "Delete All Photo?";
		deleteAllVideoQuestion = "Delete All Video?";
		dataPlanChangeQuestion = "You change Data plan.\nDo you want to exit?";
		disableSpriiingQuestion = "Disable Spriiing?";
		deleteContactLabel = "Delete this contact";
		deleteBlockContactLabel = "Delete and block this contact";
		inviteFriendsQuestion = "Do you want to invite friends?";
		joinGroupsQuestion = "Do you want to join groups?";
		addAsFriendQuestion = "Add as a Friend ?";
		friendRequestLabel = "Friend Request";
		pleaseWaitLabel = "Please wait...";
		folderLabel = "Folder";
		findFriendsLabel = "Find Friends";
		spriiingKeyLabel = "Spriiing Key";
		createFolderLabel = "Create New Folder";
		renameFolderLabel = "Rename Folder";
		joinGroupLabel = "Join Group";
		findContactLabel = "Find Contact";
		keywordHint = "Input a keyword";
		createGroupLabel = "Create New Group";

		loginLabel = "Login";
		gettingGuestList = "Getting guest list";
		searchingLocation = "Searching nearest location";
		noticeLabel = "Notice";
		placeLabel = "Place";
		// Placed among the login strings instead of near the other profile labels. Each assignment
		// here is independent, so its position in the sequence does not matter.
		editProfileLabel ="Edit My Profile";
		yesLabel = "Yes";
		noLabel = "No";
		addLabel = "Add";
		shareLabel = "Share";
		verifyLabel = "Verify";
		verifyingLabel = "Verifying";
		updateLabel = "Update";
		joinLabel = "Join";
		findLabel = "Find";
		shareAction = "Share";
		okLabel = "OK";
		saveLabel = "Save";
		deleteLabel = "Delete";
		cancelLabel = "Cancel";
		declineLabel = "Decline";
		viewLabel = "View";
		playLabel = "Play";
		openLabel = "Open";
		searchAction = "Search";
		sendLabel = "Send";
		closeLabel = "Close";
		acceptLabel = "Accept";
		notNowLabel = "Not now";

		deletePromotionLabel = "Delete Promotion";
		copyPromotionLabel = "Copy Promotion";
		sharePromotionLabel = "Share Promotion";
		deleteAllLabel = "Delete All";
		managePromotionLabel = "Manage Promotion";

		commentAction = "Comment";
		deleteCommentLabel = "Delete Comment";

		chooseExistingLabel = "Choose Existing";

		videoLabel = "Video";
		takePhotoLabel = "Take a New Photo";
		recordVideoLabel = "Record a video";

		voiceLabel = "Voice";
		winkLabel = "Wink";

		// Only the short banner is reassigned here. spriiingBannerLong is not.
		spriiingBanner = "(( SPRIIING ))";
		fileLabel = "File";
		clearLabel = "Clear";
		copyTextLabel = "Copy Text";

		reSpriiingLabel = "ReSpriiing/Reply";
		mentionLabel = "Mention";
		// These three assignments change the text. The two add labels gain "Friend", and
		// findContactAction becomes "Find Friends".
		addBySpriiingKeyLabel = "Add Friend by Spriiing Key";
		addByQrLabel = "Add Friend by QR Code";
		findContactAction = "Find Friends";
		importPhonebookLabel = "Import by Phonebook";
		addFriendToGroupLabel = "Add friend to group";

		createFolderAction = "Create Folder";
		activateLabel = "Activate";
		profileLabel = "Profile";
		scanLabel = "Scan";

		searchByNameLabel = "Search by name";
		searchContactsLabel = "Search Contacts";
		aroundMeLabel = "Around Me";
		checkInLabel = "Check-in";
		disableSpriiingLabel = "Disable Spriiing";
		settingLabel = "Setting";

		viewProfileLabel = "View Profile";
		unblockLabel = "Unblock";
		blockContactLabel = "Block Contact";
		deleteContactAction = "Delete Contact";
		blockDeleteContactLabel = "Block & Delete Contact";
		moveToFolderLabel = "Move To Folder";
		viewMapLabel = "View Map";
		callContactLabel = "Call to Contact";
		emailContactLabel = "Email to Contact";
		homepageLabel = "Go to Homepage";
		facebookLabel = "Go to Facebook";
		twitterLabel = "Go to Twitter";

		deleteFolderLabel = "Delete Folder";
		renameFolderAction = "Rename Folder";

		inputKeywordLabel = "Input Keyword";
		locationLabel = "Location";
		streetModeLabel = "Street Mode";
		satelliteModeLabel = "Satellite Mode";
		friendLocationLabel = "Friend location";
		myLocationLabel = "My Location";

		// Capitalisation differs from the initializer "Delete this Feed".
		deleteFeedLabel = "Delete This Feed";
		// Replaces the initializer's spelling and case with "Delete this comment".
		deleteCommentText = "Delete this comment";

		deleteGroupLabel = "Delete Group";
		leaveGroupLabel = "Leave Group";
		groupDetailAction = "Group Detail";
		editGroupDetailLabel = "Edit Group Detail";
		inviteNewMemberLabel = "Invite New Member";
		createGroupAction = "Create Group";
		joinThisGroupLabel = "Join this Group";
		joinThisGroupQuestion = "Do you want to Join this Group ?";
		// Replaces "Top Hit Group (most members)".
		topHitMembersGroupLabel = "Top hit most members";
		topHitChatsLabel = "Top hit most chats";
		newGroupsLabel = "New Groups";

		joinByQrLabel = "Join by QR Code";
		inputSpriiingKeyLabel = "Input a Spriiing Key";
		findGroupLabel = "Find Group";
		topHitGroupsLabel = "Top Hit Groups";

		kickMemberLabel = "Kick(delete) member";

		sharePhotoLabel = "Share Photo";
		shareVideoLabel = "Share Video";
		deleteContentLabel = "Delete Content";
		saveContentLabel = "Save Content";
		shareContentLabel = "Share Content";

		displayLabel = " Display ";

		copyInfoFeedLabel = "Copy Info Feed";
		deleteInfoFeedLabel = "Delete Info Feed";
		deleteBannerLabel = "Delete Banner";
		shareInfoFeedLabel = "Share Info Feed";
		manageInfoFeedLabel = "Manage Info Feed";

		refreshLabel = "Refresh";
		subscribeToLabel = "Subscribe to";
		unsubscribeFromLabel = "Unsubscribe from";

		loginAction = "Login";
		guestAction = "Guest";
		nearbyRoomLabel = "Nearby room";
		clearLogLabel = "Clear log";
		logoutLabel = "Logout";

		deleteNotificationLabel = "Delete This Notification";
		// These two lines change the text: "friend" is added to the invite label, and the space
		// before "?" is removed in the prompt.
		inviteToGroupLabel = "Invite friend to Group";
		addAsFriendPrompt = "Add as a friend?";
		groupRequestLabel = "Group Request";

		selectAllLabel = "Select All";
		unselectAllLabel = "Unselect All";
		browseLabel = "Browse";

		forgotPasswordQuestion = "Forgot Password?";
		verifyOldKeyLower = "Verify old spriiing key";
		goToChatLabel = "Go to Chat";
		confirmLabel = "Confirm";
		// This value with a full stop lasts only until the second assignment to the same field
		// further down, which removes the full stop.
		confirmPasswordPrompt = "Confirm your password.";

		saveHistoryLabel = "Save History";
		viewHistoryLabel = "View History";

		sendingLabel = "Sending...";
		fileReceivedNotice = "File is received.";
		fileSentNotice = "File is sent.";
		userSendsFileNotice = "User sends file";
		receivingLabel = "Receiving...";
		sdCardRequired = "This process requires SD card.";
		// The one file-transfer string whose text changes: "Canceled" replaces "Cancelled".
		cancelledLabel = "Canceled";
		fileCorruptedNotice = "File is corrupted.";
		waitingAcceptLabel = "Waiting to accept...";
		fileSize2MbNotice = "The file size is exceeded 2 MB.";
		fileSize5MbNotice = "The file size is exceeded 5 MB.";
		fileSavedNotice = "File is saved.";
		sdCardRequiredAlt = "This process requires SD card.";
		sdCardRequiredAlt2 = "This process requires SD card.";
		sdCardRequiredAlt3 = "This process requires SD card.";
		sdCardRequiredAlt4 = "This process requires SD card.";
		contactNotFound = "Contact not found.";
		groupNotFound = "Group not found.";
		dataNotFound = "Data not found.";
		locationUnavailable = "Cannot determine current location.";
		findingContactLabel = "Finding Contact...";
		exceedLimitLabel = "Exceed Limit";
		exceedLimitAlt = "Exceed Limit";
		eightCharsHint = "Input 8 letters a-z or 0-9";
		folderNameLabel = "Folder Name";
		searchHintText = "Name, Phone number, E-Mail, Personal Message, etc.";
		enterKeywordPrompt = "Please enter Keyword";
		groupDescriptionAlt = "Group Description";
		publicLabel = "Public";
		privateLabel = "Private";
		displayGroupLabel = "Display Group";
		pictureDescriptionLabel = "Picture Description";
		videoDescriptionLabel = "Video Description";
		inputErrorTitle = "Input Error";
		groupNameEmptyNotice = "Group Name cannot be empty.";
		signOutQuestion = "Do you want to sign out?";
		deleteQuestion = "Do you want to delete?";
		kickMemberQuestion = "Do you want to kick this member?";
		leaveGroupQuestion = "Do you want to leave group?";
		findingGroupLabel = "Finding Group...";
		uploadingSharePhoto = "Uploading Share Picture...";
		uploadingShareVideo = "Uploading Share Video...";
		saveChangeQuestion = "Do you want to save the change?";
		displayGroupPrefix = "Display Group: ";
		spriiingKeyField = "Spriiing Key";
		qrCodePrefix = "Spriiing QR Code: ";
		statusPrefix = "Spriiing Status: ";
		descriptionLabel = "Description";
		groupDescriptionPrefix = "Group Description: ";
		deleteAllInfoFeedLabel = "Delete All Info Feed";
		findingInfoFeedLabel = "Finding Info Feed";
		loadingLabel = "Loading...";
		savingLabel = "Saving...";
		subscribeTopicPrompt = "Please select 1 or more topic that you want to subscribe. ";
		unsubscribeTopicPrompt = "Please select 1 or more topic that you want to unsubscribe. ";
		deleteAllCommentLabel = "Delete All Comment";
		loginMenuPrompt = "Please login. Press MENU button to login.";
		locationHelpText = "Cannot retrieve your location\n 1. Please turn on GPS/Location wireless networks in 'Location & security'\n 2. Please turn on Show my location in 'Application Setting'";
		spriiingLobbyLabel = "Spriiing Lobby";
		waitSecondsLabel = "Please wait for a few seconds";
		infoRetrieveFailure = "Cannot retrieve information, please login.";
		deleteAllNotificationsLabel = "Delete All Notifications";
		rejectedNotice = "Rejected.";
		saveSettingQuestion = "Save your setting?";
		saveDataQuestion = "Save data?";
		freeLabel = "Free";
		bahtLabel = "Baht";
		notFoundLabel = "Not found";
		personalizeStatusLabel = "Personalize Status";
		duplicateStatusNotice = "Your status is duplicated";
		statusRequiredPrompt = "Please input your status";
		infoFeedLabel = "Info Feed";
		infoFeedsLabel = "Info Feeds";
		promotionSingular = "Promotion";
		promotionsLabel = "Promotions";
		authenticatingLabel = "Authenticating...";
		simNotFoundNotice = "SIM card not found. Please, Insert SIM Card and try again later.";
		dataClearedNotice = "Data is cleared. Please, try to open program again for take this effect.";
		additionalChargeNotice = "This feature may incur an additional data charge. Continue?";
		dataDisplayError = "Data can not display.\nData not found or Data is deleted";
		updatesAvailableNotice = "New updates are available. Do you want to apply these updates now?";
		simChangedNotice = "Sim card has been changed, your profile will be imported.(For new user the system will create a new account automatically)";
		networkTimeoutNotice = "Network timeout, Please try again";
		messageAlertLabel = "Message Alert";
		publicGroupAlertLabel = "Public Group Alert";
		privateGroupAlertLabel = "Private Group Alert";
		feedAlertLabel = "Feed Alert";
		inviteContactAlertLabel = "Invite contact Alert";
		autoReplyLabel = "Auto Reply";
		userLabel = "User";
		// passwordPrompt is assigned again later with identical text, so removing either line
		// leaves the result unchanged.
		passwordPrompt = "Enter a password for your user account";
		rePasswordLabel = "Re-Password";
		registerLabel = "Register";
		reactivateLabel = "Reactivate";
		signInLabel = "Sign in";
		signingInLabel = "Signing in";
		signingOutLabel = "Signing out";
		putEmailLabel = "In put your Email";
		creatingAccountLabel = "Creating a New Account";
		emailAddressLabel = "Email address";
		fillBlankNotice = "Please fill blank item";
		// passwordMismatch is also assigned twice with the same string. The second assignment
		// comes in the registration block below.
		passwordMismatch = "The two passwords that you entered do not match";
		invitationSentNotice = "Invitation has been sent";
		deleteAllFeedLabel = "Delete All Feed";
		broadcastCompletedNotice = "Broadcast Message Completed";
		selectFriendsPrompt = "Please select friends";
		// These two phonebook strings are set near the end even though their fields are declared
		// first. Order is irrelevant because no assignment reads another field.
		importPhonebookQuestion = "Do you want to import SPRiiiNG users from your Phonebook?";
		lookingForUsersLabel = "Looking for SPRiiiNG users";
		resendLabel = "Resend";

		// The registration strings from here to forgotPasswordLabel match their initializers.
		// Within this block, the three repeated fields are the ones that decide the final values.
		invalidEmailPrompt = "Enter a valid Email address";
		reenterEmailPrompt = "Re-enter your  Email address";
		passwordPrompt = "Enter a password for your user account";
		// This later assignment is what the field holds after the call. It is the same as the
		// initializer, without the full stop written earlier.
		confirmPasswordPrompt = "Confirm your password";
		passwordMismatch = "The two passwords that you entered do not match";
		forgotPasswordCaps = "FORGOT PASSWORD?";
		successLabel = "SUCCESS";
		tryAgainLabel = "Try again";
		registrationCaps = "REGISTRATION";
		infoSentNotice = "Your information has been sent to you at";
		checkEmailNotice = "Please check your email";
		enterRegisteredEmail = "Enter your registered Email address";
		minimumSixHint = "(minimum 6 characters)";
		passwordLengthWarning = "Your password must be at least 6 characters";
		invalidEmailFormat = "Invalid Email format";
		welcomeSpriiing = "Welcome to Spriiing";
		findFriendsIntro = "Enjoy finding new and old friends that share your interests by giving your details below";
		photoHelpText = "Adding your photo will make it easier for your friends to find you";
		peopleSeeYouAs = "People will see you as";
		countryCodeLabel = "Country Code";
		phoneNumberLabel = "Phone Number";
		doneLabel = "Done";
		emailMismatch = "The two email addresses that you entered do not match";
		spriiingKeyNoun = "Spriiing Key";
		tryOtherEmail = "Try with other Email";
		forgotPasswordLabel = "Forgot Password";

		publishProfileLabel = "Publish my profile";
		manualLocationLabel = "Input location manually";
		showLocationLabel = "Show my location";
		enterToSendLabel = "Enter to send";
		autoAcceptLabel = "Auto accept";
		personalSettingLabel = "Personal Setting";
		appSettingLabel = "Application Setting";
		soundAlertLabel = "Sound alert";
		vibrationAlertLabel = "Vibration alert";
		publicSoundAlertLabel = "Public Group Sound alert";
		publicVibrateAlertLabel = "Public Group Vibrate alert";
		privateSoundAlertLabel = "Private Group Sound Alert";
		privateVibrateAlertLabel = "Private Group Vibrate alert";
		clearAllDataLabel = "Clear all data in application";
		displayLinkLabel = "Display link on messages";
		fontSizeLabel = "Font Size";
		fontColorLabel = "Font Color";
		backgroundColorLabel = "Background Color";
		smallestLabel = "Smallest";
		smallLabel = "Small";
		// The one setting label whose text changes: "Medium" replaces "Normal".
		normalLabel = "Medium";
		largeLabel = "Large";
		largestLabel = "Largest";
		keepMessageLabel = "Keep Message for";
		fiftyMessages = "50 Messages";
		hundredMessages = "100 Messages";
		twoHundredMessages = "200 Messages";
		threeHundredMessages = "300 Messages";
		fiveHundredMessages = "500 Messages";
		oneDayLabel = "1 Day";
		threeDaysLabel = "3 Days";
		fiveDaysLabel = "5 Days";
		oneWeekLabel = "1 Week";
		twoWeeksLabel = "2 Weeks";
		allLabel = "All";
		aboutLabel = "About";
		byPrefix = "By ";
		versionPrefix = "Version ";
		buildNumberPrefix = "Build Number ";
		orientationLabel = "Orientation";
		autoLabel = "Auto";
		landscapeLabel = "Landscape";
		portraitLabel = "Portrait";
		displayNamePrefix = "Display Name: ";
		personalMessagePrefix = "Personal Message: ";
		phoneNumberPrefix = "Phone Number: ";
		emailPrefix = "Email: ";
		myPagePrefix = "My Page: ";
		myFacebookPrefix = "My Facebook: ";
		myTwitterPrefix = "My Twitter: ";
		nameColorPrefix = "Name Color: ";
		personalMessageColorLabel = "Personal Message Color";
		statusLabelPrefix = "Status: ";
		changeStatusLabel = "Change Status";
		personalProfileLabel = "Personal Profile";
		personalStatusLabel = "Personal Status";
		infoSocialLabel = "Information & Social network";
		languageLabel = "Language";
		countryLabel = "Country";
		// Same three-line text as the initializer.
		dataPlanLabel = "Data Plan\n(Available for\nAIS, DTAC, Truemove)";
		defaultLabel = "Default";
		spriiingDataPlanLabel = "SPRiiiNG data plan";
		availableLabel = "Available";
		busyLabel = "Busy";
		awayLabel = "Away";
		doNotDisturbLabel = "Do Not Disturb";
		statusColorLabel = "Status Color";
		greenLabel = "Green";
		redLabel = "Red";
		orangeLabel = "Orange";
		grayLabel = "Gray";
		deleteStatusLabel = "Delete status";
		justNowLabel = "just now";
		oneMinuteAgo = "1 minute ago";
		minutesAgo = "minutes ago";
		oneHourAgo = "1 hour ago";
		hoursAgo = "hours ago";
		yesterdayLabel = "Yesterday";
		daysAgo = "days ago";
		oneWeekAgo = "1 week ago";
		weeksAgo = "weeks ago";
		oneMonthAgo = "1 month ago";
		monthsAgo = "months ago";
		kmLabel = "km";
		tellToFriendsLabel = "Tell to friends";
		chatInvitationText = "Invitation to chat on SPRiiiNG";
		appShareMessage = "My SPRiiiNG apps is FUN!. You can download it to chat with me at http://m.chatapp.example/ ";
		spriiingKeyIntro = "My Spriiing Key is";

		// Same text as the initializer. connectionFailure, the longer connection message, is never
		// reassigned.
		connectionErrorLabel = "Connection Error !";

		// The final assignment changes "Header" to "Profile". It is the last difference from the
		// initializers that the method applies.
		showHideHeader="Show/Hide Profile";

	}


}
