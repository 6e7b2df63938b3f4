// Stand-in for the ad SDK's request parameters (an ad service, not rebuilt here): it only keeps
// the values it is given, so the other stand-ins can log them.
package com.adeco.adsdk.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdParameters {

    public enum AdSize { BANNER_320x50 }

    private final Map<String, String> values;

    private AdParameters(Map<String, String> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public static class Builder {
        private final Map<String, String> values = new LinkedHashMap<String, String>();

        private Builder put(String name, String value) {
            values.put(name, value);
            return this;
        }

        public Builder setAffId(String affId) { return put("affId", affId); }
        public Builder setAppKey(String appKey) { return put("appKey", appKey); }
        public Builder setPublisherId(String publisherId) { return put("publisherId", publisherId); }
        public Builder setPlacementKey(String placementKey) { return put("placementKey", placementKey); }
        public Builder setMarket(String market) { return put("market", market); }
        public Builder setCampaign(String campaign) { return put("campaign", campaign); }
        public Builder setCreatedDate(String createdDate) { return put("createdDate", createdDate); }
        public Builder setSize(AdSize size) { return put("size", size.name()); }

        public AdParameters build() {
            return new AdParameters(new LinkedHashMap<String, String>(values));
        }
    }
}
