// Stand-in for RongCloud IMLib's io.rong.imlib.model.MentionedInfo: the users a message mentions and
// the mention text; the app's messages only carry it through JSON and Parcel.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MentionedInfo implements Parcelable {
    private List<String> mentionedUserIdList = new ArrayList<>();
    private String mentionedContent;

    /**
     * Takes no mention type, unlike IMLib's MentionedInfo, which also records whether all members
     * or only the listed users are mentioned.
     */
    public MentionedInfo(List<String> mentionedUserIdList, String mentionedContent) {
        if (mentionedUserIdList != null) {
            this.mentionedUserIdList = mentionedUserIdList;
        }
        this.mentionedContent = mentionedContent;
    }

    public List<String> getMentionedUserIdList() {
        return mentionedUserIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mentionedUserIdList);
        dest.writeString(mentionedContent);
    }

    public static final Creator<MentionedInfo> CREATOR = new Creator<MentionedInfo>() {
        @Override
        public MentionedInfo createFromParcel(Parcel in) {
            List<String> ids = new ArrayList<>();
            in.readStringList(ids);
            return new MentionedInfo(ids, in.readString());
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };
}
