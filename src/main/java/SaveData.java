/*
 * Wraps the MIDP record store in static helpers around one shared RecordStore field, so callers
 * open, then use hasData, readInts or writeInts, then close. Ints pass through DataOutputStream
 * and DataInputStream in big-endian order. Each method catches any exception and hands it to
 * GameConfig.logException instead of throwing.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

/**
 * One record store is open at a time. A record holds ints, each written as four bytes.
 */
public final class SaveData
{
    /**
     * Null before open and after close; a helper called then throws NullPointerException inside
     * its own try and only logs it.
     */
    private static RecordStore store = null;

    public static final void open( String name, boolean createIfMissing )
    {
        try
        {
            // If openRecordStore throws, as it does for a missing store when createIfMissing is
            // false, store keeps its earlier value.
            store = RecordStore.openRecordStore( name, createIfMissing );
        } catch( Exception e )
        {
            GameConfig.logException(e);
        }
    }

    public static final boolean hasData()
    {
        try
        {
            return store.getNumRecords() > 0;
        } catch( Exception e )
        {
            GameConfig.logException(e);
        }
        return false;
    }

    public static final void readInts( int recordId, int[] into )
    {
        try
        {
            // A record shorter than into.length times four bytes makes readInt throw EOFException,
            // leaving the later entries of into unchanged.
            DataInputStream in = new DataInputStream( new ByteArrayInputStream( store.getRecord( recordId ) ) );
            for( int i = 0; i < into.length; ++i )
                into[i] = in.readInt();
        } catch( Exception e )
        {
            GameConfig.logException(e);
        }
    }

    // sets the record, or adds it when the store does not hold it yet
    public static final void writeInts( int recordId, int[] from )
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream( bytes );
            for( int i = 0; i < from.length; ++i )
                out.writeInt( from[i] );
            byte[] data = bytes.toByteArray();
            try
            {
                store.setRecord( recordId, data, 0, data.length );
            } catch( InvalidRecordIDException e )
            {
                // addRecord takes the store's next id, so the data lands at recordId only when
                // that is the next id, as with record 1 in a new store.
                store.addRecord( data, 0, data.length );
            }
        } catch( Exception e )
        {
            GameConfig.logException(e);
        }
    }

    public static final void close()
    {
        try
        {
            store.closeRecordStore();
        } catch( Exception e )
        {
            GameConfig.logException(e);
        }
        store = null;
    }
}
