/*
 * Defines a fixed binary-field curve of degree 113, with reduction parameters 9, 0, 0 passed to
 * the superclass. The constructor sets the coefficients, group order, cofactor 2 and coordinate
 * system once. The factory overrides make every field element and point this curve creates a
 * Binary113FieldElement or Binary113Point bound to it.
 */
package com.veltefen.idocr.eidcard;

import java.math.BigInteger;

/**
 * 二进制域椭圆曲线公式：y^2+xy=x^3+Ax^2+b mod p 
 */
public class Binary113Curve extends EcCurve.BinaryCurve {

	/**
	 * Point at infinity, built with null coordinates; getInfinity returns this same instance on
	 * every call.
	 */
	public Binary113Point infinity;

	public Binary113Curve() {
		super(113, 9, 0, 0);
		// Built before the coefficients because the point needs only the curve reference.
		infinity = new Binary113Point(this, null, null);
		coefficientA = fromBigInteger(new BigInteger(1, HexDecoder
				.decode("003088250CA6E7C7FE649CE85820F7")));
		coefficientB = fromBigInteger(new BigInteger(1, HexDecoder
				.decode("00E8BEE4D3E2260744188BE0E9C723")));
		order = new BigInteger(1, HexDecoder.decode("0100000000000000D9CCEC8A39E56F"));
		cofactor = BigInteger.valueOf(2);
		coordinateSystem = 6;
	}

	@Override
	public EcCurve cloneCurve() {
		// Returns a freshly constructed curve that repeats all constructor setup, not a copy of
		// the current fields.
		return new Binary113Curve();
	}

	@Override
	public EcPoint getInfinity() {
		return infinity;
	}

	@Override
	public FieldElement fromBigInteger(BigInteger x) {
		return new Binary113FieldElement(x);
	}

	@Override
	public EcPoint createRawPoint(FieldElement x, FieldElement y, boolean withCompression) {
		return new Binary113Point(this, x, y, withCompression);
	}

	@Override
	public EcPoint createRawProjectivePoint(FieldElement x, FieldElement y, FieldElement[] zs, boolean withCompression) {
		return new Binary113Point(this, x, y, zs, withCompression);
	}
	
	@Override
	public boolean supportsCoordinateSystem(int coord) {
		// Accepts only coordinate system 6, the value the constructor assigns.
		return coord == 6;
	}

	@Override
	public int getFieldSize() {
		return 113;
	}

	@Override
	public boolean isKoblitz() {
		// Not Koblitz, so this curve keeps the inherited default multiplier.
		return false;
	}
}
