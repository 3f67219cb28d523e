/*
 * Builds a request for one measuring station's current air readings and parses the JSON reply into
 * items. withStation must be called before the fetch, since it sets url. parseStream then checks
 * the reply status, takes the list array and copies the station name from the parm node into the
 * first item.
 */
package app.airquality;

import android.content.Context;

import app.lib.net.HttpFetcher;
import app.lib.util.JsonTree;
import app.lib.util.ResultChecker;
import app.lib.util.UrlEncoding;

import java.io.InputStream;

import org.json.JSONObject;

public class AirQualityFetcher extends HttpFetcher {

  public AirQualityFetcher(Context context) {
    super();
    connectTimeout = 20000;
    readTimeout = 25000;
  }

  public AirQualityFetcher withStation(String station) {
    station = UrlEncoding.of(station).encoded();
    url =
        "http://openapi.airkorea.or.kr/openapi/services/rest/ArpltnInforInqireSvc/"
            + "getMsrstnAcctoRltmMesureDnsty?stationName="
            + station
            + "&dataTerm=DAILY&pageNo=1"
            + "&numOfRows=1&ServiceKey=YOUR_SERVICE_KEY"
            + "&ver=1.3&_returnType=json";
    return this;
  }

  @Override
  public JSONObject parseResult() {
    return null;
  }

  @Override
  public synchronized void parseStream(InputStream is) {
    try {
      byte[] data = readBytes(is);
      JsonTree.Node root = JsonTree.parse(data, "UTF-8");
      ResultChecker.check(root.getStatus());
      items = JsonTree.parse(data, "UTF-8").getList("list");

      /** 첫 항목에 측정소 이름을 넣는다. */
      if (items.size() > 0) {
        items.get(0).put("station", root.getNode("parm").getString("stationName"));
      }
      // Reached only when every step above succeeds; any exception is printed and loaded keeps its
      // old value.
      loaded = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
