package app.report.model;

import java.io.Serializable;

/**
 * One analytics event as it is queued, kept on disk and uploaded: its number, the logger's name, when it
 * happened, the network type, the app's version and channel, and its values (deflated JSON in Base64).
 */
public class EventRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    public int en;
    public String mn;
    public long et;
    public int nt;
    public int vc;
    public String vn;
    public String ci;
    public String ev;

    public void setEN(int en) {
        this.en = en;
    }

    public void setMN(String mn) {
        this.mn = mn;
    }

    public void setET(long et) {
        this.et = et;
    }

    public void setNT(int nt) {
        this.nt = nt;
    }

    public void setVC(int vc) {
        this.vc = vc;
    }

    public void setVN(String vn) {
        this.vn = vn;
    }

    public void setCI(String ci) {
        this.ci = ci;
    }

    public void setEV(String ev) {
        this.ev = ev;
    }
}
