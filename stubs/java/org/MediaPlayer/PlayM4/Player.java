// Stand-in for the Hikvision PlayM4 decoder: keeps the state of each port (stream open, playing) and decodes nothing.
package org.MediaPlayer.PlayM4;

import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Map;

public class Player {
    private static final int PLAYM4_NOERROR = 0;
    private static final int PLAYM4_PARA_OVER = 1;
    private static final int PLAYM4_ORDER_ERROR = 2;
    private static final int MAX_PORTS = 32;
    private static final Player INSTANCE = new Player();

    /** Port number to its state: 0 free-standing, 1 stream open, 2 playing. */
    private final Map<Integer, Integer> ports = new HashMap<>();
    private final Map<Integer, Integer> errors = new HashMap<>();

    public static Player getInstance() {
        return INSTANCE;
    }

    public synchronized int getPort() {
        for (int port = 0; port < MAX_PORTS; port++) {
            if (!ports.containsKey(port)) {
                ports.put(port, 0);
                return port;
            }
        }
        return -1;
    }

    public synchronized int getLastError(int port) {
        Integer error = errors.get(port);
        return error == null ? PLAYM4_NOERROR : error;
    }

    private boolean result(int port, boolean ok, int error) {
        errors.put(port, ok ? PLAYM4_NOERROR : error);
        return ok;
    }

    private boolean inState(int port, int atLeast) {
        Integer state = ports.get(port);
        return state != null && state >= atLeast;
    }

    public synchronized boolean setStreamOpenMode(int port, int mode) {
        return result(port, ports.containsKey(port), PLAYM4_PARA_OVER);
    }

    public synchronized boolean openStream(int port, byte[] header, int headerSize, int bufferSize) {
        if (!result(port, ports.containsKey(port) && header != null && headerSize > 0, PLAYM4_PARA_OVER)) {
            return false;
        }
        ports.put(port, 1);
        return true;
    }

    /**
     * holder is ignored and no frame is drawn, whereas the real PlayM4 player renders decoded
     * video onto this surface.
     */
    public synchronized boolean play(int port, SurfaceHolder holder) {
        if (!result(port, inState(port, 1), PLAYM4_ORDER_ERROR)) {
            return false;
        }
        ports.put(port, 2);
        return true;
    }

    public synchronized boolean playSound(int port) {
        return result(port, inState(port, 2), PLAYM4_ORDER_ERROR);
    }

    public synchronized boolean stopSound() {
        return true;
    }

    /** Takes a block of the stream (and drops it: nothing is decoded). */
    public synchronized boolean inputData(int port, byte[] data, int size) {
        return result(port, inState(port, 1), PLAYM4_ORDER_ERROR);
    }

    /**
     * Checks only that the port is held. regionNum and holder are ignored, where the real call
     * sets the display window.
     */
    public synchronized boolean setVideoWindow(int port, int regionNum, SurfaceHolder holder) {
        return result(port, ports.containsKey(port), PLAYM4_PARA_OVER);
    }

    public synchronized boolean stop(int port) {
        if (!result(port, ports.containsKey(port), PLAYM4_PARA_OVER)) {
            return false;
        }
        if (inState(port, 2)) {
            ports.put(port, 1);
        }
        return true;
    }

    public synchronized boolean closeStream(int port) {
        if (!result(port, ports.containsKey(port), PLAYM4_PARA_OVER)) {
            return false;
        }
        ports.put(port, 0);
        return true;
    }

    public synchronized boolean freePort(int port) {
        errors.remove(port);
        return ports.remove(port) != null;
    }
}
