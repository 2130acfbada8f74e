/*
 * Holds a BMPString value as a char array and writes it as one primitive ASN.1 element: a tag
 * byte, a length, then each char as two big-endian bytes. Equality and hashing go by the char
 * contents.
 */
package com.veltefen.idocr.eidcard;

public class Asn1BmpString extends  Asn1Primitive implements Asn1Comparable{

    public final char[] chars;

    public Asn1BmpString(char[] chars) {
        this.chars = chars;
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        return other instanceof Asn1BmpString && CharArrays.areEqual(this.chars, ((Asn1BmpString)other).chars);
    }

    @Override
    public String getString() {
        return new String(this.chars);
    }


    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength() {
        // Counts the tag byte, the size of the length field and the content bytes; for example, 3
        // chars give 6 content bytes, so the total is 1 + (length-field size for 6) + 6.
        return Asn1Length.encodingSize(2 * this.chars.length) + 1 + 2 * this.chars.length;
    }

    @Override
    public int hashCode() {
        return CharArrays.arrayHash(this.chars);
    }

    @Override
    public String toString() {
        return this.getString();
    }

    @Override
    public void encode(Asn1OutputStream out)  {
        // BMPString tag, then two big-endian bytes per char
        out.writeByte(30);
        out.writeLength(this.chars.length * 2);

        for(int i = 0; i != this.chars.length; ++i) {
            char c = this.chars[i];
            out.writeByte((byte)(c >> 8));
            out.writeByte((byte)c);
        }
    }
}
