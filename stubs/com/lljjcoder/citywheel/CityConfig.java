package com.lljjcoder.citywheel;

/**
 * Stand-in for the city picker's (com.lljjcoder, not served) settings: the title, the wheel type
 * and the default province and city are used; the look (colours, sizes, lines) is accepted.
 */
public class CityConfig {
    public enum WheelType {PRO, PRO_CITY, PRO_CITY_DIS}

    public final String title;
    public final String confirmText;
    public final String cancelText;
    public final WheelType wheelType;
    public final String defaultProvince;
    public final String defaultCity;

    CityConfig(Builder b) {
        title = b.title;
        confirmText = b.confirmText;
        cancelText = b.cancelText;
        wheelType = b.wheelType;
        defaultProvince = b.province;
        defaultCity = b.city;
    }

    public static class Builder {
        String title = "";
        String confirmText = "OK";
        String cancelText = "Cancel";
        WheelType wheelType = WheelType.PRO_CITY_DIS;
        String province;
        String city;

        public Builder title(String title) { this.title = title; return this; }
        public Builder titleTextSize(int size) { return this; }
        public Builder titleTextColor(String color) { return this; }
        public Builder titleBackgroundColor(String color) { return this; }
        public Builder confirTextColor(String color) { return this; }
        public Builder confirmText(String text) { this.confirmText = text; return this; }
        public Builder confirmTextSize(int size) { return this; }
        public Builder cancelTextColor(String color) { return this; }
        public Builder cancelText(String text) { this.cancelText = text; return this; }
        public Builder cancelTextSize(int size) { return this; }
        public Builder setCityWheelType(WheelType type) { this.wheelType = type; return this; }
        public Builder showBackground(boolean show) { return this; }
        public Builder visibleItemsCount(int count) { return this; }
        public Builder province(String province) { this.province = province; return this; }
        public Builder city(String city) { this.city = city; return this; }
        /**
         * The cyclic, shadow, visible-count and setShowGAT settings are ignored as well, whereas
         * the library applies them to its wheels.
         */
        public Builder provinceCyclic(boolean cyclic) { return this; }
        public Builder cityCyclic(boolean cyclic) { return this; }
        public Builder districtCyclic(boolean cyclic) { return this; }
        public Builder drawShadows(boolean draw) { return this; }
        public Builder setLineColor(String color) { return this; }
        public Builder setLineHeigh(int height) { return this; }
        public Builder setShowGAT(boolean show) { return this; }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
