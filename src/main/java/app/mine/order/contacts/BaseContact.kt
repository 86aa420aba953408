package app.mine.order.contacts

/**
 * Description:订单
 */
interface BaseContact
