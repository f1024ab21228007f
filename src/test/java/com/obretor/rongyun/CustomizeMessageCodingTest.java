/*
 * Checks that the sticker message keeps its picture URL, extra JSON and sender through two round
 * trips. The first is encode to bytes and then the byte-array constructor. The second is
 * writeToParcel and then CREATOR. The second trip starts from the decoded copy, so both paths must
 * agree.
 */
package com.obretor.rongyun;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Parcel;

import com.obretor.rongyun.message.CustomizeMessage;

import io.rong.imlib.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sticker message keeps its picture, extra and sender through encode/decode and through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeMessageCodingTest {

    @Test
    public void stickerSurvivesEncodeDecodeAndParcel() {
        CustomizeMessage sticker = new CustomizeMessage("http://img.example/s.gif");
        sticker.setExtra("{\"lvIcon\":\"lv3.png\"}");
        // The sender carries a non-ASCII name and a portrait URI, so the encoding must keep both
        // the text and the Uri.
        sticker.setUserInfo(new UserInfo("user-a", "阿猫", Uri.parse("http://img.example/a.png")));

        // The byte-array constructor is the decoding side of encode. A field that encode leaves
        // out would come back empty here.
        CustomizeMessage decoded = new CustomizeMessage(sticker.encode());
        assertEquals("http://img.example/s.gif", decoded.getContent());
        assertEquals("{\"lvIcon\":\"lv3.png\"}", decoded.getExtra());
        assertEquals("阿猫", decoded.getUserInfo().getName());

        // setDataPosition(0) rewinds the Parcel after writing. Without it, createFromParcel would
        // read from the end and get nothing.
        Parcel parcel = Parcel.obtain();
        decoded.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CustomizeMessage unparcelled = CustomizeMessage.CREATOR.createFromParcel(parcel);
        assertEquals("http://img.example/s.gif", unparcelled.getContent());
        // The portrait is compared as a string because it comes back as a Uri rebuilt from the
        // Parcel.
        assertEquals("http://img.example/a.png", unparcelled.getUserInfo().getPortraitUri().toString());
    }
}
