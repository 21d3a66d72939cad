package com.evnelia.pictures.bean.countryBean;

/**
 * One country entry of assets world.json.
 */
public class CityBean {

    private CountryRegion countryRegion;

    public CountryRegion getCountryRegion() {
        return countryRegion;
    }

    /**
     * The country itself.
     */
    public static class CountryRegion {

        private String name;

        public String getName() {
            return name;
        }
    }
}
