/*
 * Opens the sample player screen and checks that its player view is shown. It then waits until the
 * stub server has received requests for three distinct .m3u8 playlists.
 */
package com.allenex.lib.play_module;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sample player page: its player shown, the sample streams asked of the server the setting names.
 */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayActivityTest {

    @Test
    public void showsThePlayerAndLoadsTheSampleStreams() throws Exception {
        StubServer server = StubServer.start();
        ExoPlayActivity activity = Screens.open(ExoPlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExoPlayActivity.class));
        assertTrue(activity.findViewById(R.id.play).isShown());
        // Counts distinct playlist paths, so repeated fetches of one stream do not count toward
        // the three.
        Screens.waitUntil("the three playlists", () -> server.state().requests.stream()
                .filter(r -> r.path.endsWith(".m3u8")).map(r -> r.path).distinct().count() == 3);
    }
}
