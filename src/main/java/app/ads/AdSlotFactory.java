/*
 * Builds a group of thirty hidden view holders, looks each one up by a generated resource name
 * inside a root view, and binds them to a campaign loader. Every slot's click opens the link of
 * the campaign the loader last delivered. The campaign is stored in loadedAd, which the loader
 * callback writes and the click handlers read. An impression is tracked when test mode is on, or
 * when a campaign is present, active and ads are not removed. When that impression fires, the
 * campaign is marked shown.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import app.core.config.AppConfig;
import app.lib.store.campaign.Campaigns;
import app.lib.ui.tools.ImpressionTracker;
import core.kit.util.tools.StoreLinks;
import app.lib.ui.tools.ResourceIds;
import engine.kit.util.widget.ViewItem;

import java.util.ArrayList;

public class AdSlotFactory {
    private AdSlotFactory() {
    }

    public static AdSlotGroup create(Context context, ViewGroup root) {
        return new AdSlotGroup(context, root);
    }

    public static class AdSlotGroup {
        private Context context;
        /**
         * Stays null until the loader callback runs, so clicks before the first load do nothing.
         */
        private Campaigns.Campaign loadedAd;

        ArrayList<ViewItem.Holder> slots = new ArrayList<>();

        private AdSlotGroup(Context context, ViewGroup root) {
            this.context = context;

            final int MAX_CAMPAIGN_COUNT = 30;
            for (int i = 0; i < MAX_CAMPAIGN_COUNT; i++) {
                // Ids run from "groCampaign0" to "groCampaign29", and each holder starts hidden
                // until the loader binds it.
                String campaignId = "groCampaign" + i;
                slots.add(
                        ViewItem.find(this.context, root, ResourceIds.from(this.context).id(campaignId)).hide()
                );
            }

            for (int i = 0; i < slots.size(); i++) {
                slots.get(i).setOnClick(new ViewItem.Holder.ClickListener() {
                    @Override
                    public void onClick() {
                        if (loadedAd != null && !AppConfig.adsRemoved) {
                            StoreLinks.of(context).link(loadedAd.getLink()).launch();
                        }
                    }
                });
            }
        }

        private Campaigns.Loader createController() {
            return Campaigns.with(context).load(new Campaigns.Loader.Callback() {
                @Override
                public void onLoaded(Campaigns.Campaign ad) {
                    loadedAd = ad;
                    // Test mode skips the null and active checks for tracking, which is why the
                    // impression callback checks loadedAd for null again.
                    if (AppConfig.testMode ||
                            (loadedAd != null && !AppConfig.adsRemoved && loadedAd.isActive())
                    ) {
                        ImpressionTracker.getInstance().track(context, new ImpressionTracker.Tracker.Callback() {
                            @Override
                            public void onImpression() {
                                if (loadedAd != null) {
                                    loadedAd.markShown();
                                }
                            }
                        });
                    }
                }
            });
        }

        /**
         * Each call builds a new loader, whose callback overwrites loadedAd for every slot in the
         * group.
         */
        public void loadAll() {
            createController().bind(slots);
        }

        /**
         * Passes the index and the full slot list to bindAt on a freshly built loader.
         */
        public void loadAt(int lastLoadIndex) {
            createController().bindAt(lastLoadIndex, slots);
        }
    }
}
