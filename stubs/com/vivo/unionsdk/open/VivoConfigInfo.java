/*
 * Stand-in for the vivo union (game) SDK, which no registry serves: 
 * the init options (whether the user passed the privacy prompt).
 */
package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    private boolean passPrivacy;

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }

    public boolean isPassPrivacy() {
        return passPrivacy;
    }
}
