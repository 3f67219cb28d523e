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

/** Job 14: a station's measurements fetched from the air-quality stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AirQualityFetcherTest {
    private LocalGameServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalGameServer.start(0);
        System.setProperty("app.net.base", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty("app.net.base");
        server.stop();
    }

    @Test
    public void stationWithTwoMeasurements() {
        AirQualityFetcher fetcher = new AirQualityFetcher(RuntimeEnvironment.getApplication()).withStation("종로구");
        assertTrue(fetcher.fetch());
        assertEquals(2, fetcher.getItems().size());
        assertEquals("종로구", fetcher.getItems().get(0).getString("station"));
        assertEquals("2024-05-01 13:00", fetcher.getItems().get(0).getString("dataTime"));
        assertEquals("", fetcher.getItems().get(1).getString("station"));
    }

    @Test
    public void errorStatusLeavesNotLoaded() {
        AirQualityFetcher fetcher = new AirQualityFetcher(RuntimeEnvironment.getApplication()).withStation("Nowhere");
        assertFalse(fetcher.fetch());
        assertTrue(fetcher.getItems().isEmpty());
    }
}
