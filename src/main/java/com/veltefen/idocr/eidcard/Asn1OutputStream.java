/*
 * Writes ASN.1 tags, lengths and raw bytes to a wrapped OutputStream, rethrowing any exception
 * from that stream unchanged but without a checked declaration. An encodable is written by
 * converting it to an Asn1Primitive and letting that primitive call back into writeByte,
 * writeLength and the other writers. writePrimitive does the same through an inner stream that
 * drops the first byte it is given, so the element's tag is left out.
 */
package com.veltefen.idocr.eidcard;

import java.io.IOException;
import java.io.OutputStream;

public class Asn1OutputStream
{
    public OutputStream out;

    public Asn1OutputStream (OutputStream out)
    {
        this.out=out;
    }

    /**
     * Lengths 0 to 127 use the one-byte short form; larger ones write 0x80|n and then n big-endian
     * bytes. Example 300: the loop shifts 300 to 1 and then to 0, so n=2, and the bytes 0x82,
     * 0x01, 0x2C are written.
     */
    public void writeLength (int length)
    {
        if (length> 127)
        {
            int size=1;
            // count the bytes needed for the length value
            for (int rest=length;(rest>>>=8)!=0;size++)
            {

            }
            this.writeByte((byte)(size|128));
            for (int shift=(size - 1)*8;shift>=0;shift -= 8)
            {
                this.writeByte ((byte)(length>>shift));
            }
        }
        else
        {
            this.writeByte((byte)length);
        }
    }

    /**
     * Tag numbers below 31 fit in the low five bits of one byte. Larger ones set those bits to 31
     * and follow with base-128 digits, high digit first, with 0x80 on every digit but the last.
     * Example 200: flags|0x1F, then 0x81, 0x48.
     */
    public void writeTag(int flags,int tagNo)
    {
        if (tagNo<31)
        {
             this.writeByte(flags|tagNo);
        }
        else
        {
             this.writeByte(flags|31);
             if (tagNo<128)
             {
                 this.writeByte(tagNo);
             }
             else
             {
                 // high tag number, written in base 128 with continuation bits
                 byte[] stack=new byte[5];
                 int pos=stack.length -1;
                 stack[pos]=(byte)(tagNo&127);
                 while (tagNo>127)
                 {
                     tagNo>>=7;
                     pos --;
                     stack[pos]=(byte)(tagNo&127|128);
                 }
                 this.writeBytesRange(stack,pos,stack.length -pos);
             }
        }
    }

    public Asn1OutputStream toDerStream()
    {
        return new Asn1DerOutputStream(this.out);
    }

    public Asn1OutputStream toBerStream()
    {
        return new Asn1BerOutputStream(this.out);
    }
    
    /**
     * Unlike writeTaggedValue, the tag goes out as one raw byte, so it must already be a complete
     * single-byte identifier.
     */
    public void writeTaggedBytes(int tag, byte[] bytes)
    {
        this.writeByte(tag);
        this.writeLength(bytes.length);
        this.writeBytes(bytes);
    }

    public void writeByte(int value)
    {
        try
        {
            this.out.write(value);
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public void writeBytes(byte[] bytes)
    {
        try
        {
            this.out.write(bytes);
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }



    public void writeTaggedValue(int flags,int tagNo,byte[] bytes)
    {
        this.writeTag(flags,tagNo);
        this.writeLength(bytes.length);
        this.writeBytes(bytes);
    }

    public void writeBytesRange(byte[] bytes,int offset,int length)
    {
        try
        {
            this.out.write(bytes,offset,length);
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public void writeObject(Asn1Encodable encodable)
    {
        try
        {
            if (null!=encodable)
            {
                Asn1Primitive primitive=encodable.toAsn1Primitive();
                primitive.encode(this);
            }
            else
            {
                throw new IOException("null object detected");
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public void writePrimitive(Asn1Primitive primitive)
    {
        try
        {
            if (null!=primitive)
            {
                // Only bytes sent through writeByte are skipped. writeTag and writeLength both
                // route through it, so whichever of them runs first loses its first byte.
                primitive.encode(new SkipFirstOutputStream(this.out));
            }
            else
            {
                throw new IOException("null object detected");
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to the type parameter is unchecked and erased, so nothing is converted at run
        // time. The RuntimeException return type only lets callers write throw sneakyThrow(...);
        // no value is ever returned.
        throw (T)thrown;
    }

    // drops the first byte written to it, i.e. the tag of the encoded object
    public class SkipFirstOutputStream extends Asn1OutputStream
    {
        public SkipFirstOutputStream(OutputStream stream)
        {
            super(stream);
        }
        
        /**
         * Cleared after the first byte, so one instance skips exactly one byte in its lifetime.
         */
        public boolean skipFirst=true;
        @Override
        public void writeByte(int value)
        {
            if (this.skipFirst)
            {
                this.skipFirst=false;
            }
            else 
            {
               super.writeByte(value);
            }
        }
    }
    
}
