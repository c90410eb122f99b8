/*
 * Holds one page of an order list: a count per tab, the orders of the page as DateBean items and
 * the total page count. Each DateBean carries ids, status codes, worker, house and money fields,
 * plus a list of SkuInfoListBean rows, all read through getters only.
 */
package com.quanoto.xiaohongmao.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表：每个 tab 的红点数、当前页订单和总页数。
 */
public class OrderListBean {
    /**
     * 6 个 tab 各一个数，大于 0 显示红点。
     */
    private List<Integer> redHotMap;
    /**
     * date starts empty, so a page with no orders loops over nothing. redHotMap and skuInfoList
     * have no such default and can be null.
     */
    private List<DateBean> date = new ArrayList<>();
    /**
     * Reads as 0 when never set.
     */
    private int totalPage;

    public List<Integer> getRedHotMap() {
        return redHotMap;
    }

    public List<DateBean> getDate() {
        return date;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class DateBean {
        /**
         * 支付、取消订单用的 id。
         */
        private String id;
        /**
         * 显示的订单号，验收也用它。
         */
        private String orderId;
        /**
         * 10/20/30/40/50/70
         */
        private int orderStatus;
        /**
         * This is the display text for orderStatus. The two are separate fields, and nothing here
         * keeps them consistent.
         */
        private String orderStatusDesc;
        /**
         * 0 待业主验收，2 待工人确认
         */
        private int acceptanceStatus;
        /**
         * 0 不显示支付按钮
         */
        private int initiatePaymented;
        private String workerName;
        private String wokerImage;
        private String wokerType;
        private String floorSpace;
        private String houseAreaRange;
        /**
         * Money and area values are strings, so any arithmetic needs parsing first and must handle
         * null or empty values.
         */
        private String estimatedPrice;
        private String manageAmount;
        private String totalAmount;
        private String workerAmount;
        /**
         * The timestamps are strings here, unlike the millisecond long createTime in
         * RecordListBean.
         */
        private String createAt;
        private String completeAt;
        private String cancelReason;
        /**
         * Has no empty default, unlike date, so callers must allow for null.
         */
        private List<SkuInfoListBean> skuInfoList;

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

        public int getAcceptanceStatus() {
            return acceptanceStatus;
        }

        public int getInitiatePaymented() {
            return initiatePaymented;
        }

        public String getWorkerName() {
            return workerName;
        }

        public String getWokerImage() {
            return wokerImage;
        }

        public String getWokerType() {
            return wokerType;
        }

        public String getFloorSpace() {
            return floorSpace;
        }

        public String getHouseAreaRange() {
            return houseAreaRange;
        }

        public String getEstimatedPrice() {
            return estimatedPrice;
        }

        public String getManageAmount() {
            return manageAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getWorkerAmount() {
            return workerAmount;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getCompleteAt() {
            return completeAt;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        /**
         * Returns the stored list itself, which can be null.
         */
        public List<SkuInfoListBean> getSkuInfoList() {
            return skuInfoList;
        }

        /**
         * 量房结果明细的一行。
         */
        public static class SkuInfoListBean {
            private String projectName;
            private String measuringResult;
            private String overdose;
            private String overMoney;

            public String getProjectName() {
                return projectName;
            }

            public String getMeasuringResult() {
                return measuringResult;
            }

            public String getOverdose() {
                return overdose;
            }

            public String getOverMoney() {
                return overMoney;
            }
        }
    }
}
