/*
 * Carries one page of orders: pages is the page count and list holds the OrderlistBean rows. Both
 * classes have getters only. Money fields are Strings and must be parsed before any sum.
 * orderStatus and integralCount are ints, so the status code can go straight into a switch.
 */
package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of orders; pages is the page count.
 */
public class OrderPageBean {

    private int pages;
    /**
     * Null until filled. Check it before iterating.
     */
    private List<OrderlistBean> list;

    public int getPages() {
        return pages;
    }

    public List<OrderlistBean> getList() {
        return list;
    }

    /**
     * One order; the order detail call answers with one of these too. orderStatus 0 unpaid, 1 paid,
     * 2 refunding, 3 refunded, 4 system error.
     */
    public static class OrderlistBean {

        private String orderId;
        private String orderNo;
        /**
         * Primitive int, so a missing value reads as 0, the same number as the unpaid code.
         */
        private int orderStatus;
        private String courseName;
        private String courseFace;
        private String coursePrice;
        /**
         * coursePrice, originalPrice and couponAmount are kept exactly as given, and none is
         * derived from the others. For example, an original price of 100 and a coupon of 20 are
         * not turned into 80 here.
         */
        private String originalPrice;
        private String couponAmount;
        private int integralCount;
        private String createdDate;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseFace() {
            return courseFace;
        }

        public String getCoursePrice() {
            return coursePrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public int getIntegralCount() {
            return integralCount;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}
