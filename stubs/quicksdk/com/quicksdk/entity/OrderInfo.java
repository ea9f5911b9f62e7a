// Stand-in for the channel SDK's order (stubs/quicksdk): the game ships the real channel SDK.
package com.quicksdk.entity;

public class OrderInfo {
    public String cpOrderID, goodsName, goodsID, goodsDesc, extrasParams;
    public int count;
    public double amount, price;

    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public void setCount(int count) { this.count = count; }
    public void setAmount(double amount) { this.amount = amount; }
    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }
    public void setPrice(double price) { this.price = price; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
}
