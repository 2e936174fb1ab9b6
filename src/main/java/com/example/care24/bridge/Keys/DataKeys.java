/*
 * Holds the app's shared constants in nested classes. There are int codes for call direction,
 * delivery flags, message status, message type and call signalling; String keys for map fields,
 * intent extras and meeting data; and int arrays listing which role numbers grant each group
 * permission. Nothing here runs: other code reads the fields by class name, e.g.
 * DataKeys.MessageType.IMAGE_MESSAGE. Every static final int and String here is a compile-time
 * constant, so Java copies its value into each class that uses it, and changing one means
 * rebuilding every user.
 */
package com.example.care24.bridge.Keys;

public class DataKeys {
    /**
     * An inner class holding only compile-time constants, so callers reach its fields statically
     * and need no DataKeys instance; most of the classes below follow the same pattern.
     */
    public class CallStatusKeys {

        public static final int INCOMING_CALL = 1;
        public static final int OUTGOING_CALL = 2;
        public static final int MISSED_CALL = 3;
    }

    public class MessageFlagsKeys {
        /**
         * Codes run 0 to 4 with no gaps, and UNDELIVERED is 0, so an int left at Java's default of
         * 0 compares equal to it.
         */
        public static final int UNDELIVERED = 0;
        public static final int SENT_FLAG = 1;
        public static final int DELIVERED_FLAG = 2;
        public static final int READ_FLAG = 3;
        public static final int READ_FROM_CHAT_BOX = 4;
    }

    public class MessageStatusKeys {
        /**
         * UNSEND is also 0, the default of an int.
         */
        public static final int UNSEND = 0;
        public static final int MEDIA_SENDING_DOWNLOADING = 1;
        public static final int MEDIA_FAILED_CANCELLED = 2;
        public static final int SENT = 3;

        /**
         * Stands apart from 0 to 3; no constant in this class is 4, 5 or 6, so a value in that
         * range equals none of them.
         */
        public static final int MEDIA_DOWNLOADED = 7;

    }

    /**
     * Several key strings recur across classes: "name" also in ParameterKeys,
     * FirebaseUserPersonalTableKeys and MessagingData, "dp" in the first two, and "c_time" as
     * FirebaseUserPersonalTableKeys.CREATED_DATE. Each constant is separate, so editing one leaves
     * the others unchanged.
     */
    public class GroupMessingKeys {
        public static final String NAME = "name";
        public static final String C_BY = "c_by";
        public static final String C_TIME = "c_time";
        public static final String DP = "dp";

    }

    public class WriteWhiteboardSubType {
        /**
         * These subtypes are Strings "1" to "4", unlike AVCallSubType's int codes. Compare them
         * with equals(), because == on Strings compares references and can be false for equal text
         * built at run time.
         */
        public static final String INITIATE_BOARD = "1";
        public static final String END_BOARD = "2";
        public static final String LEAVE_BOARD = "3";
        public static final String STRIKE_OUT_BOARD = "4";
    }


    public class AVCallSubType {
        /**
         * The same numbers 1 to 4 as the whiteboard subtypes, but as ints, so a bare value does
         * not show which set it belongs to.
         */
        public static final int INITIATE_CALL = 1;
        public static final int REJECT_CALL = 2;
        public static final int BUSY_CALL = 3;
        public static final int END_CALLS = 4;
    }

    public class FlagsTablesKeys {
        public static final String FLAG = "flag";
        /**
         * The same "msgid" text as MessagingData.MSG_ID, held in a separate constant.
         */
        public static final String MESSAGEID = "msgid";
        public static final String TIMESTAMP = "ts";
    }

    public class ParameterKeys {
        public static final String PHONE_NUMBER = "p_no";
        public static final String REF_CODE = "ref_code";
        public static final String FIREBASE_ID = "firebase_userid";
        public static final String CONTACT_LIST = "c_list";
        public static final String CONTACT_LIST_HASH = "c_list_hash";
        public static final String IS_REGISTER = "is_registered";
        public static final String NAME = "name";
        public static final String APPINFO = "appinfo";
        public static final String COUNTRY_CODE = "c_code";
        public static final String STATUS_MESSAGE = "s_msg";
        public static final String EMAIL_ID = "email_id";
        public static final String DP = "dp";
    }

    public class FirebaseUserTableKeys {
        public static final String UPDATE_BY = "updated_by";
        public static final String LASTSEEN_SETTING = "lstn";
        public static final String READ_SETTINGS = "rdst";
        public static final String ONLINE_STATUS = "online";
        public static final String LASTSEEN_TIMESTAMP = "ls";
        public static final String BLOCK_BY_ME = "blocked_by_me";
        public static final String EVENT_REMAINIG_TIME = "event_remaing_time";
        public static final String BLOCK_BY_OTHER = "blocked_by_other";
    }


    public class FirebaseUserPersonalTableKeys {

        public static final String NAME = "name";
        public static final String IMEI = "imei";
        public static final String DP = "dp";
        public static final String STATUS_MESSAGE = "s_msg";
        public static final String LASTREAD_MESSAGETIMESTAMP = "lr_mts";
        public static final String CREATED_DATE = "c_time";


    }


    public class MessagingData {
        public static final String DATA = "data";
        public static final String USER_NAME = "user_name";
        public static final String MESSAGE_TYPE = "m_type";
        public static final String MESSAGE = "msg";
        public static final String SENT_TIMESTAMP = "s_time";
        public static final String MEDIA_URL = "media";
        public static final String THUMB_URL = "thumb";
        public static final String MSG_ID = "msgid";
        public static final String END_MSG_ID = "end_msg_id";
        public static final String FROM_ID = "fid";
        public static final String IS_GROUP = "isGrp";
        public static final String NAME = "name";
        public static final String GROUP_ROLE = "role";
        public static final String TO_ID = "toid";
        public static final String UPDATE_DP_LINK = "group_dp_link";
        public static final String NOTIFICATION_MESSAGE = "n_msg";
        public static final String MEDIA_DURATION = "duration";
        public static final String REPLY_MESSAGE_ID = "reply_to";
        public static final String SECRETE_REPLY_TO = "sreply_to";
        public static final String FILE_NAME = "file_name";
        public static final String MEDIA_SIZE = "media_size";
        public static final String SUB_TYPE = "sub_type";

    }


    public class MessageType {

        /**
         * Codes are not contiguous: 12, 22 and 24 to 32 have no constant here, and
         * DELETE_MESSAGE_EVERYONE (40) is declared after 41. A received number can therefore match
         * none of them.
         */
        public static final int NORMAL_TEXT_MESSAGE = 1;
        public static final int IMAGE_MESSAGE = 2;
        public static final int VIDEO_MESSAGE = 3;
        public static final int AUDIO_MESSAGE = 4;
        public static final int WRITEBOARD_MESSAGE = 5;
        public static final int WHITEBOARD_MESSAGE = 6;
        public static final int SHARE_LOCATION = 7;
        public static final int LIVE_LOCATION = 8;
        public static final int END_LIVE_LOCATION = 9;
        public static final int ADDED_IN_GROUP_PERSONAL_MSG = 10;
        public static final int DOCUMENT_SHARING = 11;
        public static final int ADDED_MEMBERIN_GROUP_MSG = 13;
        public static final int REMOVE_MEMBER = 14;
        public static final int CHANGE_GROUP_ROLE = 15;
        public static final int VIDEO_CHAT_CALLING = 16;
        public static final int AUDIO_CHAT_CALLING = 17;
        public static final int CHANGE_ROLE_IN_GROUP_PERSONAL_MSG = 18;
        public static final int GROUP_SECRETE_MESSAGE = 19;
        public static final int BLOCKED = 20;
        public static final int UNBLOCKED = 21;
        public static final int LEFT_MEMBER = 23;

        public static final int CHANGE_GROUP_DP = 33;
        public static final int CHANGE_GROUP_NAME = 34;
        public static final int BROADCAST_INVITATION_MSG = 41;



        public static final int DELETE_MESSAGE_EVERYONE = 40;
    }


    public class IntentKeys {
        /**
         * Each value repeats the constant's own name character for character, so the extra's key
         * is exactly the name shown. A put and a get only match when both use the same constant.
         */
        public static final String FROM_BUDDY_ID = "FROM_BUDDY_ID";
        public static final String BUDDY_ID = "BUDDY_ID";
        public static final String TO_BUDDY_ID = "TO_BUDDY_ID";
        public static final String CALLING_NOTIFICATION = "CALLING_NOTIFICATION";
        public static final String CALLING_CHANNEL_ID = "CALLING_CHANNEL_ID";
        public static final String NOTIFICATION_WINDOW_ID = "NOTIFICATION_WINDOW_ID";
        public static final String IS_AUDIO_CALL = "IS_AUDIO_CALL";
        public static final String MESSAGING_DATA = "MESSAGING_DATA";
        public static final String FORWARED_MESSAGE = "FORWARED_MESSAGE";
        public static final String REMOTE_MSG_ID = "REMOTE_MSG_ID";
        public static final String GROUP_ID = "GROUP_ID";
        public static final String GROUP_NAME = "GROUP_NAME";
        public static final String IS_GROUP = "IS_GROUP";
        public static final String PHONE_NUMBER = "PHONE_NUMBER";
        public static final String COUNTRY_CODE = "COUNTRY_CODE";
        public static final String VERIFCATION_CODE = "VERIFCATION_CODE";
        public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
        public static final String LOCAL_MEDIA_PATH = "LOCAL_MEDIA_PATH";
        public static final String TS = "TS";
        public static final String MESSAGE_ID = "MESSAGE_ID";
        public static final String ADD_MEMBER_IN_EXISTING_GROUP = "ADD_MEMBER_IN_EXISTING_GROUP";
        public static final String GROUP_ADDED_LIST = "GROUP_ADDED_LIST";
        public static final String SHOW_IMAGE = "SHOW_IMAGE";
        public static final String SHOW_VIDEO = "SHOW_VIDEO";


        public static final String FIREBASE_INTENT = "FIREBASE_INTENT";
        public static final String FIREBASE_USERID = "FIREBASE_USERID";
        public static final String OTP = "OTP";
        public static final String TITTLE = "TITTLE";
        public static final String GROUP_DP = "GROUP_DP";
        public static final String MESSAGE_LIST = "MESSAGE_LIST";
        public static final String NAME = "NAME";
        public static final String AVATAR = "AVATAR";
        public static final String TOKEN_ID = "TOKEN_ID";

    }


    public class MeetingKeys {
        public static final String CONFERENCE_ID = "conference_id";
        public static final String ROW_ID = "meeting_row_id";
        public static final String MEETING_TYPE = "meeting_type";
        public static final String REMAINING_TIME = "remaining_duration";
    }

    /**
     * Static nested, unlike the classes above, so its arrays are ordinary static fields read at
     * run time, not constants copied into callers. Each array lists the numbers from 1 to 31 that
     * have one particular bit set: read bit 1, send bit 2, add members bit 4, remove members bit
     * 8, update details bit 16.
     */
    public static class GroupPermissionKeys {
        /**
         * Worked case: role 13 is 8 + 4 + 1. It appears in read_permission, add_members_permission
         * and remove_members_permission, but not in send_permission or
         * update_group_details_permission. 0 and any number above 31 appear in no array.
         */
        public static int[] read_permission = {1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 27, 29, 31};
        public static int[] send_permission = {2, 3, 6, 7, 10, 11, 14, 15, 18, 19, 23, 22, 26, 27, 30, 31};
        public static int[] add_members_permission = {4, 5, 6, 7, 12, 13, 14, 15, 20, 21, 22, 23, 28, 29, 30, 31};
        public static int[] remove_members_permission = {8, 9, 10, 11, 12, 13, 14, 15, 24, 25, 26, 27, 28, 29, 30, 31};
        public static int[] update_group_details_permission = {16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
    }
}
