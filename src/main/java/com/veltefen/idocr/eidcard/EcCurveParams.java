/*
 * Holds curve parameters as an ASN.1 value made of a version, a field size, seed bytes and an
 * ExtensionInfo. toPrimitive writes them as a four-element sequence, and the sequence constructor
 * reads them back from the same positions 0 to 3. getInstance passes an existing instance through,
 * returns null for null, and otherwise parses the argument through Asn1Sequence.getInstance.
 */
package com.veltefen.idocr.eidcard;

/**
 * ASN.1 序列：两个整数、一个八位字节串和一个嵌套结构
 *
 */
public class EcCurveParams extends Asn1Object {
	public final int version;
	public final int fieldSize;
    public final ByteData seed;
    public final ExtensionInfo extension;
    
	public EcCurveParams(int version, int fieldSize, ByteData seed, ExtensionInfo extension) {
		this.version = version;
		this.fieldSize = fieldSize;
		// The seed is rewrapped in a new ByteData built from its bytes, so a null seed cannot be
		// passed.
		this.seed = new ByteData(seed.getBytes());
		this.extension = extension;
		
	}
	
	public static EcCurveParams getInstance(Object obj)
    {
        if (obj instanceof EcCurveParams)
        {
        	return (EcCurveParams)obj;
        }

        if (obj != null)
        {
            return new EcCurveParams(Asn1Sequence.getInstance(obj));
        }

        return null;
    }
	
	public ExtensionInfo getExtension() {
		return extension;
	}

	public ByteData getSeed() {
		return seed;
	}
	
    public int getVersion()
    {
        return version;
    }

    public int getFieldSize()
    {
        return fieldSize;
    }
    
    @Override
    public Asn1Primitive toPrimitive() {
    	// The element order must match the indexes read in the sequence constructor, or a round
    	// trip through getInstance would misplace fields.
    	Asn1Vector v = new Asn1Vector();
        v.add(new Asn1Integer(version));
        v.add(new Asn1Integer(fieldSize));
        v.add(new DerOctetString(seed.getBytes()));
        v.add(extension);
        return new DerSequence(v);
    }
    
    public EcCurveParams(Asn1Sequence seq)
    {
		// Positions 0 to 3 must hold an integer, an integer, an octet string and an extension,
		// otherwise the casts throw ClassCastException; intValue keeps only the low 32 bits of
		// larger integers.
		version = ((Asn1Integer)seq.getObjectAt(0)).getValue().intValue();
		fieldSize = ((Asn1Integer)seq.getObjectAt(1)).getValue().intValue();
		seed = new ByteData(((Asn1OctetString)seq.getObjectAt(2)).getOctets());
		extension = ExtensionInfo.getInstance(seq.getObjectAt(3));	
    }
}
