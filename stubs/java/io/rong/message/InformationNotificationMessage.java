// Stand-in for RongCloud IMLib's io.rong.message.InformationNotificationMessage: a grey notice line
// in a conversation, stored but not counted as unread.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Tagged informationNotification here, where IMLib uses RC:InfoNtf; this body has no extra field,
 * whereas IMLib's notification also encodes one.
 */
@MessageTag(value = "informationNotification", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private String message;

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage notification = new InformationNotificationMessage();
        notification.message = message;
        return notification;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("message", message);
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            return null;
        }
        return json.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeParcelable(getUserInfo(), flags);
    }

    public static final Creator<InformationNotificationMessage> CREATOR = new Creator<InformationNotificationMessage>() {
        @Override
        public InformationNotificationMessage createFromParcel(Parcel in) {
            InformationNotificationMessage message = new InformationNotificationMessage();
            message.message = in.readString();
            message.setUserInfo(in.<io.rong.imlib.model.UserInfo>readParcelable(InformationNotificationMessage.class.getClassLoader()));
            return message;
        }

        @Override
        public InformationNotificationMessage[] newArray(int size) {
            return new InformationNotificationMessage[size];
        }
    };
}
