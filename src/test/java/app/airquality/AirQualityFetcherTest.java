/*
 * Tests AirQualityFetcher against a LocalGameServer that each test starts on a free port, with the
 * server's address passed to the app through the app.net.base system property. startServer has to
 * run before any fetcher is built so that the property is already set. stopServer clears the
 * property and stops the server so that a later test cannot reach a closed port. One test checks
 * that each station gets exactly one latest row tagged with its own name; the other checks that an
 * unknown station makes fetch return false and leaves no items.
 */
package app.airquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalGameServer;

/** A station's measurements fetched from the air-quality stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AirQualityFetcherTest {
    private LocalGameServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the operating system pick a free port, and port() reports the one it chose.
        server = LocalGameServer.start(0);
        System.setProperty("app.net.base", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty("app.net.base");
        server.stop();
    }

    @Test
    public void eachStationLoadsItsOwnLatestRowTaggedWithTheStation() {
        // Each entry holds the station name, the expected pm10Value and the expected khaiValue;
        // all of them must share the dataTime checked below.
        String[][] expected = {{"Jongno-gu", "32", "61"}, {"Jung-gu", "47", "79"}};
        for (String[] station : expected) {
            // A fresh fetcher for each station keeps one station's items out of the next station's
            // checks.
            AirQualityFetcher fetcher = new AirQualityFetcher(RuntimeEnvironment.getApplication()).withStation(station[0]);
            assertTrue(fetcher.fetch());
            assertEquals(1, fetcher.getItems().size());
            assertEquals(station[0], fetcher.getItems().get(0).getString("station"));
            assertEquals("2024-05-01 13:00", fetcher.getItems().get(0).getString("dataTime"));
            assertEquals(station[1], fetcher.getItems().get(0).getString("pm10Value"));
            assertEquals(station[2], fetcher.getItems().get(0).getString("khaiValue"));
        }
    }

    @Test
    public void errorStatusLeavesNotLoaded() {
        AirQualityFetcher fetcher = new AirQualityFetcher(RuntimeEnvironment.getApplication()).withStation("Nowhere");
        assertFalse(fetcher.fetch());
        assertTrue(fetcher.getItems().isEmpty());
    }
}
