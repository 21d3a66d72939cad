/*
 * Read-only response beans: the fields have getters but no setters or constructors, so they are
 * filled only by reflective JSON mapping from keys that match the field names.
 */
package com.evnelia.pictures.api.httpapi;

import java.util.List;

/**
 * 青年艺术家作品分页数据 (the "data" of YOUTH_LIST): the page count and one page of products.
 */
public class ArtisticProductListBean {
    /**
     * Total page count; stays 0 when the reply omits it, which callers see as no pages.
     */
    private int pages;
    private List<ArtisticProductBean> list;

    public int getPages() {
        return pages;
    }

    public List<ArtisticProductBean> getList() {
        return list;
    }

    /**
     * One youth work. YouthHomeAdapter loads its URL as the image, shows its name, and joins the
     * nick name and create time.
     */
    public static class ArtisticProductBean {
        private String artisticProductId;
        private String artisticProductName;
        private String artisticProductUrl;
        private String artisticProductCreateTime;
        private String nickName;

        public String getArtisticProductId() {
            return artisticProductId;
        }

        public String getArtisticProductName() {
            return artisticProductName;
        }

        public String getArtisticProductUrl() {
            return artisticProductUrl;
        }

        public String getArtisticProductCreateTime() {
            return artisticProductCreateTime;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
