/*
 * Defines a fixed binary-field curve of degree 233, with reduction parameters 74, 0, 0,
 * coefficient A = 0, B = 1 and cofactor 4. It reports itself as Koblitz and pairs that with a
 * KoblitzMultiplier as its default point multiplier. Field elements and points come from the
 * factory overrides as Binary233FieldElement and Binary233Point instances bound to this curve.
 */
package com.veltefen.idocr.eidcard;

import java.math.BigInteger;

/**
 * 二进制域椭圆曲线公式：y^2+xy=x^3+Ax^2+b mod p 
 */
public class Binary233Curve extends EcCurve.BinaryCurve {

	/**
	 * Point at infinity with null coordinates, shared by every getInfinity call on this instance.
	 */
	public Binary233Point infinity;

	public Binary233Curve() {
		super(233, 74, 0, 0);
		infinity = new Binary233Point(this, null, null);
		coefficientA = fromBigInteger(BigInteger.valueOf(0));
		coefficientB = fromBigInteger(BigInteger.valueOf(1));
		order = new BigInteger(1, HexDecoder.decode("8000000000000000000000000000069D5BB915BCD46EFB1AD5F173ABDF"));
		cofactor = BigInteger.valueOf(4);
		coordinateSystem = 6;
	}

	@Override
	public EcCurve cloneCurve() {
		// Builds a new curve, repeating all constructor setup, rather than copying fields.
		return new Binary233Curve();
	}

	@Override
	public PointMultiplier createDefaultMultiplier() {
		return new KoblitzMultiplier();
	}

	@Override
	public EcPoint getInfinity() {
		return infinity;
	}

	@Override
	public FieldElement fromBigInteger(BigInteger x) {
		return new Binary233FieldElement(x);
	}

	@Override
	public EcPoint createRawPoint(FieldElement x, FieldElement y, boolean withCompression) {
		return new Binary233Point(this, x, y, withCompression);
	}

	@Override
	public EcPoint createRawProjectivePoint(FieldElement x, FieldElement y, FieldElement[] zs, boolean withCompression) {
		return new Binary233Point(this, x, y, zs, withCompression);
	}

	@Override
	public boolean supportsCoordinateSystem(int coord) {
		// Only coordinate system 6, the one set in the constructor, is accepted.
		return coord == 6;
	}

	@Override
	public int getFieldSize() {
		return 233;
	}

	@Override
	public boolean isKoblitz() {
		return true;
	}
}
