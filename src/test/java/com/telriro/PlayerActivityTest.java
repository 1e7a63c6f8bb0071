package com.telriro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telriro.qqdwhz.R;
import com.telriro.youku.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PlayerActivity shows the title and plays the video id in the embed player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    @Test
    public void showsTheTitleAndPlaysTheVideoId() {
        // As a YK_Frame card builds it: the card's video id and its text.
        Intent intent = new Intent(TestSupport.app(), PlayerActivity.class);
        intent.putExtra("url", "XMzA1NjY2NDQ0OA==");
        intent.putExtra("title", "球球大作战 团战集锦");
        PlayerActivity player = TestSupport.open(PlayerActivity.class, intent);
        assertEquals("球球大作战 团战集锦", ((TextView) player.findViewById(R.id.player_title)).getText().toString());
        assertEquals("http://player.youku.com/embed/XMzA1NjY2NDQ0OA==",
                shadowOf((WebView) player.findViewById(R.id.player_webview)).getLastLoadedUrl());
    }
}
