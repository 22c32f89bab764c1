/*
 * Mutable description of one purchase handed to BaseAdapter.pay. The accessors do no checks, so
 * unset strings stay null and numbers stay zero.
 */
package com.welbelix.fusionsdk.entity;

public class FsOrderInfo {

	private String goodsName;
	private String goodsDesc;
	private String goodsId;
	private int goodsCount;
	/**
	 * The price is kept as text; the adapter tests expect "6.00" to reach the platform payment as
	 * 6.0f and "six" to make pay throw NumberFormatException.
	 */
	private String payMoneyString;
	/**
	 * The tests expect this bill number in both the serial-number and reserved fields of the
	 * payment.
	 */
	private String usBillNo;
	private float exchangeGoldRate;

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

	public String getPayMoneyString() {
		return payMoneyString;
	}

	public void setPayMoneyString(String payMoneyString) {
		this.payMoneyString = payMoneyString;
	}

	public String getUsBillNo() {
		return usBillNo;
	}

	public void setUsBillNo(String usBillNo) {
		this.usBillNo = usBillNo;
	}

	public float getExchangeGoldRate() {
		return exchangeGoldRate;
	}

	public void setExchangeGoldRate(float exchangeGoldRate) {
		this.exchangeGoldRate = exchangeGoldRate;
	}
}
