package com.valvivia.zmoofit.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvivia.zmoofit.bean.AddressBook;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.standin.AppWithWatchTestBase;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Test;

import java.util.Collections;

/**
 * Device commands go to the watch only while a bound company is stored: without one every
 * HBManager command is dropped, even with the link up.
 */
public class CompanyGateTest extends AppWithWatchTestBase {

    private void sendCommands() {
        HBManager hb = HBManager.getInstance();
        hb.findBracelet();
        hb.setLanguage(1);
        hb.syncTimeNow();
        hb.setClassroomMode(true);
        hb.setCameraMode(true);
        hb.setDisplayTime(5);
        hb.setAntTimeSettings(true, 22, 0, 7, 0);
        AddressBook contact = new AddressBook();
        contact.setName("Ann");
        contact.setPhoneNumber("5550100");
        hb.syncContacts(Collections.singletonList(contact));
    }

    @Test
    public void commandsNeedABoundCompany() {
        storeBoundWatch();
        HBManager.getInstance().reconnectLast();
        assertTrue(StandInWatch.runUntil(() -> HBManager.getInstance().isDeviceConnected(), 10000));
        StandInWatch.pump(1500);

        AppLocalData.getInstance().setCompany("");
        int before = watch.writes().size();
        sendCommands();
        StandInWatch.pump(1000);
        assertEquals("a command went out without a company", before, watch.writes().size());

        AppLocalData.getInstance().setCompany("ANT");
        sendCommands();
        assertTrue(StandInWatch.runUntil(() -> watch.received(0x01, 0x0B) != null && watch.received(0x01, 0x4A) != null, 3000));
    }
}
