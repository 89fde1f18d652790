/*
 * Holds a product code and key pair used to start the SDK. Each static factory builds a fresh
 * instance with both fields filled, and UserSDK picks one factory and passes the pair to Sdk init.
 * The private constructor means instances come only from these factories.
 */
package com.elvovel;

final class Param {
	private Param() {
	}

	static Param createNvshen3011() {
		Param p = new Param();
		p.code = "PRODUCT_CODE";
		p.key = "PRODUCT_KEY";
		return p;
	}

	static Param createShikongshenyu() {
		Param p = new Param();
		p.code = "PRODUCT_CODE";
		p.key = "PRODUCT_KEY";
		return p;
	}

	static Param createMengzhilvren() {
		Param p = new Param();
		p.code = "PRODUCT_CODE";
		p.key = "PRODUCT_KEY";
		return p;
	}

	static Param createShunYao() {
		Param p = new Param();
		p.code = "PRODUCT_CODE";
		p.key = "PRODUCT_KEY";
		return p;
	}

	static Param createFengbaoSale() {
		Param p = new Param();
		p.code = "PRODUCT_CODE";
		p.key = "PRODUCT_KEY";
		return p;
	}

	static Param createAiqu() {
		Param p = new Param();
		p.code = "PRODUCT_CODE";
		p.key = "PRODUCT_KEY";
		return p;
	}

	static Param createNvshen() {
		Param p = new Param();
		p.code = "PRODUCT_CODE";
		p.key = "PRODUCT_KEY";
		return p;
	}

	static Param createNvshen1() {
		Param p = new Param();
		p.code = "PRODUCT_CODE";
		p.key = "PRODUCT_KEY";
		return p;
	}

	static Param createNvshen2() {
		Param p = new Param();
		p.code = "PRODUCT_CODE";
		p.key = "PRODUCT_KEY";
		return p;
	}

	static Param createNvshen3() {
		Param p = new Param();
		p.code = "PRODUCT_CODE";
		p.key = "PRODUCT_KEY";
		return p;
	}

	static Param createNvshen4() {
		Param p = new Param();
		p.code = "PRODUCT_CODE";
		p.key = "PRODUCT_KEY";
		return p;
	}

	static Param createFengshenxing() {
		Param p = new Param();
		p.code = "PRODUCT_CODE";
		p.key = "PRODUCT_KEY";
		return p;
	}

	static Param createBushuban() {
		Param p = new Param();
		p.code = "PRODUCT_CODE";
		p.key = "PRODUCT_KEY";
		return p;
	}

	static Param createYijiantulong() {
		Param p = new Param();
		p.code = "PRODUCT_CODE";
		p.key = "PRODUCT_KEY";
		return p;
	}

	/**
	 * The factory UserSDK uses for its _product field.
	 */
	static Param createBingHuoGuoDuZ4() {
		Param p = new Param();
		p.code = "PRODUCT_CODE";
		p.key = "PRODUCT_KEY";
		return p;
	}

	/**
	 * Package-private and mutable; UserSDK reads both fields on every init call, including the
	 * repeat after an init failure.
	 */
	String code;
	String key;
}
