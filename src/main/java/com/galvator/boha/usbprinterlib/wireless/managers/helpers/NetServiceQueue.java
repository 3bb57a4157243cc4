/*
 * Keeps a thread-safe, insertion-ordered list of NetServiceDescriptor entries that rejects null
 * and equal duplicates. Callers add entries and peek at the oldest with getNext, which leaves it
 * in place, so each entry must be taken out with remove. isResolving reports whether any queued
 * entry says it is resolving.
 */
package com.galvator.boha.usbprinterlib.wireless.managers.helpers;

import com.galvator.boha.usbprinterlib.wireless.managers.NetServiceDescriptor;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

/** A FIFO queue of net services waiting to be resolved */
public class NetServiceQueue {

    final List<NetServiceDescriptor> array;

    public NetServiceQueue() {
        array = Collections.synchronizedList(new ArrayList<NetServiceDescriptor>(8));
    }

    public boolean add(NetServiceDescriptor descriptor) {
        if (descriptor == null) {
            return false;
        }
        // Holding the list's lock makes the contains check and the add one step; without it, two
        // threads could both pass the check and add equal descriptors.
        synchronized (array) {
            if (array.contains(descriptor)) {
                return false;
            }
            return array.add(descriptor);
        }
    }

    public void clear() {
        array.clear();
    }

    public NetServiceDescriptor getNext() {
        synchronized (array) {
            // Returns the head without removing it, or null when the list is empty.
            return array.isEmpty() ? null : array.get(0);
        }
    }

    public boolean isResolving() {
        boolean resolving = false;
        // A synchronizedList must be locked by hand while iterating, or a concurrent add or remove
        // can break the loop.
        synchronized (array) {
            for (NetServiceDescriptor serviceDescriptor : array) {
                if (serviceDescriptor.getIsResolving()) {
                    resolving = true;
                    break;
                }
            }
        }
        return resolving;
    }

    public boolean remove(NetServiceDescriptor descriptor) {
        if (descriptor == null) {
            return false;
        }
        return array.remove(descriptor);
    }
}
