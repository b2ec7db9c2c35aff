/*
 * Runnable posted by DraggablePeg.scheduleReturn that calls f() on the peg, then on its partner.
 */
package com.tordaria.PegPuzzle2;

class ReturnTask implements Runnable {
    final DraggablePeg peg;

    ReturnTask(DraggablePeg peg) {
        this.peg = peg;
    }

    public void run() {
        peg.f();
        peg.partner.f();
    }
}
