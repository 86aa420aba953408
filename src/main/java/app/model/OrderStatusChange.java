/*
 * Event data for an order moving to a new status: the order ID, the order type and the target
 * status, with getters, setters and a toString that lists all three.
 */
package app.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderStatusChange {

    /**
     * 订单id
     */
    public long orderId;
    /**
     * 订单类型
     */
    public int orderType;

    /**
     * Source-only annotation that groups the status numbers 1 to 6; it is not applied to toStatus
     * here, so any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderStatus {
        int STATUS_1 = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
        int STATUS_4 = 4;
        int STATUS_5 = 5;
        int STATUS_6 = 6;
    }

    /**
     * 订单状态
     */
    public int toStatus;

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getToStatus() {
        return toStatus;
    }

    @Override
    public String toString() {
        return "OrderStatusChange{" +
                "orderId=" + orderId +
                ", orderType=" + orderType +
                ", toStatus=" + toStatus +
                '}';
    }

    public long getOrderId() {
        return orderId;
    }

    public void setToStatus(int toStatus) {
        this.toStatus = toStatus;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
