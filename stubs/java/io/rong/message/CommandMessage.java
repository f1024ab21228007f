// Stand-in for RongCloud IMLib's io.rong.message.CommandMessage: a command message carrying data;
// not stored or counted.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Tagged command here, where IMLib's CommandMessage carries the type name RC:CmdMsg and holds a
 * name beside its data.
 */
@MessageTag(value = "command", flag = 0)
public class CommandMessage extends MessageContent {
    private String data;

    public String getData() {
        return data;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("data", data);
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
        dest.writeString(data);
        dest.writeParcelable(getUserInfo(), flags);
    }

    public static final Creator<CommandMessage> CREATOR = new Creator<CommandMessage>() {
        @Override
        public CommandMessage createFromParcel(Parcel in) {
            CommandMessage message = new CommandMessage();
            message.data = in.readString();
            message.setUserInfo(in.<io.rong.imlib.model.UserInfo>readParcelable(CommandMessage.class.getClassLoader()));
            return message;
        }

        @Override
        public CommandMessage[] newArray(int size) {
            return new CommandMessage[size];
        }
    };
}
