/*
 * Defines a fixed prime-field curve over fieldModulus, with coefficient A from
 * CurveConstants.DEFAULT_COEFFICIENT, B = 5, cofactor 1 and coordinate system 2. The constructor
 * sets these once. The factory overrides create PrimeFieldElement values and PrimeFieldPoint
 * instances bound to this curve.
 */
package com.veltefen.idocr.eidcard;

import java.math.BigInteger;

/**
 * 素数域椭圆曲线公式：y^2=x^3+Ax+b mod p 
 */
public class PrimeFieldCurve extends EcCurve.PrimeCurve {
	
	/**
	 * Parsed with signum 1 so the leading bits are read as an unsigned magnitude.
	 */
	public static final BigInteger fieldModulus = new BigInteger(1, HexDecoder
            .decode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFE56D"));
    public PrimeFieldPoint infinity;

    public PrimeFieldCurve() {
    	super(fieldModulus);
    	// Shared point at infinity with null coordinates, returned by every getInfinity call.
    	infinity = new PrimeFieldPoint(this, null, null);
        coefficientA = fromBigInteger(CurveConstants.DEFAULT_COEFFICIENT);
        coefficientB = fromBigInteger(BigInteger.valueOf(5));
        order = new BigInteger(1, HexDecoder.decode("010000000000000000000000000001DCE8D2EC6184CAF0A971769FB1F7"));
        cofactor = BigInteger.valueOf(1);
        coordinateSystem = 2;
    }

    @Override
    public EcCurve cloneCurve() {
        // Returns a newly constructed curve that repeats the constructor setup.
        return new PrimeFieldCurve();
    }

    @Override
    public int getFieldSize() {
        // Derived from the modulus bit length instead of a fixed number.
        return fieldModulus.bitLength();
    }

    @Override
    public EcPoint getInfinity() {
        return infinity;
    }

    @Override
    public FieldElement fromBigInteger(BigInteger vId) {
        return new PrimeFieldElement(vId);
    }
    
    @Override
    public EcPoint createRawPoint(FieldElement x, FieldElement y, boolean withCompression) {
        return new PrimeFieldPoint(this, x, y, withCompression);
    }

    @Override
    public EcPoint createRawProjectivePoint(FieldElement x, FieldElement y, FieldElement[] zs, boolean withCompression) {
        return new PrimeFieldPoint(this, x, y, zs, withCompression);
    }

    @Override
    public boolean supportsCoordinateSystem(int coord) {
        // Only coordinate system 2, the one assigned in the constructor, is accepted.
        return coord == 2;
    }
}
