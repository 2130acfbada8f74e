/*
 * Keeps one TreeState per layer number in a sorted map and advances them leaf by leaf. The
 * four-argument constructor calls populate for global indexes 0 up to entries - 1. Each call
 * splits the index into a tree index and a leaf index with TreeUtil, then creates or restarts
 * layer 0's state at leaf 0 and advances it with nextState. It then repeats up the layers using
 * the parent tree index, changing a higher layer only when TreeUtil.isNewStateNeeded allows.
 * refreshAll sets new parameters on every stored state and validates it.
 */
package com.veltefen.idocr.eidcard;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * 按层索引保存的条目表
 *
 */
public class PrecompTable implements Serializable {
    /**
     * Keys are layer numbers; TreeMap keeps them in ascending order for refreshAll.
     */
    public final Map<Integer, TreeState> entries = new TreeMap<>();

    public final void populate(MultiTreeParams probePoint,
                          long index,
                          byte[] x,
                          byte[] y) {
    	TreeParams params = probePoint.getTreeParams();
        int pointLength = params.getHeight();
        long offset = TreeUtil.getTreeIndex(index, pointLength);
        int number = TreeUtil.getLeafIndex(index, pointLength);

        HashAddress address = (HashAddress) new HashAddress.Builder()
                                                            .withTreeAddress(offset)
                                                            .withOtsAddress(number)
                                                            .build();
        // max is 2^height - 1, e.g. 15 for height 4; a leaf index at or above max leaves the layer
        // unchanged.
        int max = (1 << pointLength) - 1;
        if (number < max) {
            // A state is created when the layer has none or at leaf 0, then advanced at once with
            // the same x, y and address.
            if (this.getEntry(0) == null || number == 0) {
                this.setEntry(0, new TreeState(params,
                		x, y, address));
            }
            this.updateEntry(0,
            		x, y,
                    address);
        }

        for (int i = 1; i < probePoint.getLayers(); i++) {
            // The leaf index must be taken from offset before offset is replaced by its own parent
            // tree index.
            number = TreeUtil.getLeafIndex(offset, pointLength);
            offset = TreeUtil.getTreeIndex(offset, pointLength);

            address = (HashAddress) new HashAddress.Builder().withLayerAddress(i)
                    .withTreeAddress(offset).withOtsAddress(number).build();
            // Higher layers change only when isNewStateNeeded says so. Their state is created
            // when missing and recreated at the first leaf (0) of each tree.
            if (number < max && TreeUtil.isNewStateNeeded(index, pointLength, i)) {
                if (this.getEntry(i) == null || number == 0) {
                    this.setEntry(i, new TreeState(probePoint.getTreeParams(),
                    		x, y, address));
                }

                this.updateEntry(i,
                		x, y, address);
            }
        }
        
    }

    public PrecompTable(MultiTreeParams probePoint,
                        long entries,
                        byte[] x,
                        byte[] y){
    	// A count of zero or less leaves the table empty.
    	for (long i = 0; i < entries; i++) {
        	this.populate(probePoint, i,
        			x, y);
		}
    }

    public void refreshAll(TreeParams params) {
        for (Integer i : this.entries.keySet()) {
        	TreeState entry =
                    this.entries.get(i);
            entry.setParams(params);
            // validate runs only after the new parameters are set on that state.
            entry.validate();
        }
    }

    public TreeState getEntry(int position) {
        TreeState entry =
                this.entries.get(IntegerUtil.valueOf(position));
        // Null when no state exists for that layer.
        return entry;
    }

    public TreeState updateEntry(int position,
    		byte[] x,
    		byte[] y,
                                                 HashAddress address) {
        // Replaces the stored state with its nextState result and returns the previous state from
        // Map.put; the layer must already have an entry.
        return this.entries.put(IntegerUtil.valueOf(position),
                this.entries.get(IntegerUtil.valueOf(position))
                        .nextState(x, y,
                                address));
    }

    public void setEntry(int position,
                         TreeState entry) {
        this.entries.put(IntegerUtil.valueOf(position),
                entry);
    }

    public PrecompTable() {
    }
}
