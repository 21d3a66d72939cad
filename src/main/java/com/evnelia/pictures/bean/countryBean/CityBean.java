package com.evnelia.pictures.bean.countryBean;

import java.util.List;

/**
 * One country entry of assets world.json.
 */
public class CityBean {

    private CountryRegion countryRegion;

    public CountryRegion getCountryRegion() {
        return countryRegion;
    }

    /**
     * The country itself; state is null for a country without states.
     */
    public static class CountryRegion {

        private String name;
        private List<State> state;

        public String getName() {
            return name;
        }

        public List<State> getState() {
            return state;
        }
    }

    /**
     * One state (province) of a country.
     */
    public static class State {

        private String name;
        private List<City> city;

        public String getName() {
            return name;
        }

        public List<City> getCity() {
            return city;
        }
    }

    /**
     * One city of a state.
     */
    public static class City {

        private String name;

        public String getName() {
            return name;
        }
    }
}
