package com.obretor.rongyun;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchPinyinTest {
    @Test
    public void pinyin() {
        assertEquals("zhangsanabc", io.rong.imkit.tools.CharacterParser.getInstance().getSelling("张三Abc"));
    }
}
