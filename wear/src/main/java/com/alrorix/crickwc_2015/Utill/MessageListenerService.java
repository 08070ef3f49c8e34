/*
 * Turns each message from the paired device into a notification on the watch. onMessageReceived
 * reads only the message path: the text before the first underscore picks a handler, and the text
 * after it is cut on "~" into sections and each section on "," into parallel arrays. Each handler
 * builds a main card with extra wearable pages and posts it under Constants.WATCH_ONLY_ID, so a
 * new message of these kinds replaces the previous one. notify posts under its own id 1, so
 * fallback and free-text messages sit beside it. Taps open MainActivity, except the points table,
 * which opens PointTableActivity with the arrays as extras.
 */
package com.alrorix.crickwc_2015.Utill;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.alrorix.crickwc_2015.R;
import com.alrorix.crickwc_2015.activity.MainActivity;
import com.alrorix.crickwc_2015.activity.PointTableActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>MessageListenerService Class</h1>
 * An MessageListenerService extends {@link com.google.android.gms.wearable.WearableListenerService} to create a
 * service which receives wearable messages and shows them as notifications.
 */
public class MessageListenerService extends WearableListenerService {
    /**
     * Used only by notify(). It differs from Constants.WATCH_ONLY_ID (2), so a plain message never
     * replaces a score, schedule or rank notification, and the reverse holds too.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);

        // The path is the whole payload, not just a route. For example, "LIVE_A vs B,C vs
        // D~Live,Stumps" gives type "LIVE", two teams and two statuses.
        String rowMsg = messageEvent.getPath();
        // Every array starts empty, not null. A section missing from the message therefore reaches
        // the handlers as a zero-length array.
        String[] teams = {};
        String[] score = {};
        String[] onstrike = {};
        String[] ballers = {};
        String[] live_teams = {};
        String[] current_status = {};

        String[] COUNTRY = {};
        String[] MATCH = {};
        String[] WON = {};
        String[] LOST = {};
        String[] TIED = {};
        String[] POINT = {};
        String[] RUN_RATE = {};
        String[] MATCH_TYPE = {};
        String[] PLACE = {};

        String[] BAT = {};
        String[] BATs = {};
        String[] BALL = {};
        String[] BALLs = {};

        String[] SCH_ID = {};
        String[] SCH_TEAM = {};
        String[] SCH_DATE = {};
        String[] SCH_LOCATION = {};

        // split cuts on every underscore, but only rowArray[1] is read. Payload text must not
        // contain "_" or anything after it is dropped. A path with no underscore has no
        // rowArray[1], and every branch except the last throws there.
        String[] rowArray = rowMsg.split("_");
        String type = rowArray[0];

        // Sections are matched by position through the switch, so any sections past those handled
        // are ignored. "A vs B~Live" gives live_teams ["A vs B"] and current_status ["Live"].
        if(type.equals("LIVE")){
            String []strArray = rowArray[1].split("~");
            for (int i=0; i<strArray.length; i++) {
                switch (i) {
                    case 0:
                        live_teams = strArray[i].split(",");
                        break;
                    case 1:
                        current_status = strArray[i].split(",");
                        break;
                }
            }
            // size comes from the teams section alone, so the status section must have at least as
            // many entries. An empty teams section still splits to one empty string. size is 0
            // only when that section holds nothing but commas, for example "LIVE_,~x".
            liveMatchNotification(getApplicationContext(), live_teams, current_status, live_teams.length);
        }else if(type.equals("POINT")){
            // Nine sections in fixed order: country, matches, won, lost, tied, run rate, points,
            // match type, place. Run rate comes before points here, and the call below passes them
            // in that same order.
            String []strArray = rowArray[1].split("~");
            for (int i=0; i<strArray.length; i++) {
                switch (i) {
                    case 0:
                        COUNTRY = strArray[i].split(",");
                        break;
                    case 1:
                        MATCH = strArray[i].split(",");
                        break;
                    case 2:
                        WON = strArray[i].split(",");
                        break;
                    case 3:
                        LOST = strArray[i].split(",");
                        break;
                    case 4:
                        TIED = strArray[i].split(",");
                        break;
                    case 5:
                        RUN_RATE = strArray[i].split(",");
                        break;
                    case 6:
                        POINT = strArray[i].split(",");
                        break;
                    case 7:
                        MATCH_TYPE = strArray[i].split(",");
                        break;
                    case 8:
                        PLACE = strArray[i].split(",");
                        break;
                }
            }
            // This handler takes no Context argument; it uses the service itself.
            pointNotification(COUNTRY, MATCH, WON, LOST, TIED, RUN_RATE, POINT, MATCH_TYPE, PLACE);
        }else if(type.equals("RANKS")){

            // Sections 0 and 1 fill the RUNS page and sections 2 and 3 fill the WICKETS page,
            // paired entry by entry.
            String []strArray = rowArray[1].split("~");
            for (int i=0; i<strArray.length; i++) {
                switch (i) {
                    case 0:
                        BAT = strArray[i].split(",");
                        break;
                    case 1:
                        BATs = strArray[i].split(",");
                        break;
                    case 2:
                        BALL = strArray[i].split(",");
                        break;
                    case 3:
                        BALLs = strArray[i].split(",");
                        break;
                }
            }
            rankNotification(getApplicationContext(), BAT, BATs, BALL, BALLs);
        }else if(type.equals("SCHEDULE")){
            // Section order in the message is team, date, location, then id. The id arrives last
            // even though it is declared first above.
            String []strArray = rowArray[1].split("~");
            for (int i=0; i<strArray.length; i++) {
                switch (i) {
                    case 0:
                        SCH_TEAM = strArray[i].split(",");
                        break;
                    case 1:
                        SCH_DATE = strArray[i].split(",");
                        break;
                    case 2:
                        SCH_LOCATION = strArray[i].split(",");
                        break;
                    case 3:
                        SCH_ID = strArray[i].split(",");
                        break;
                }
            }
            // scheduleNotification makes one page per entry of SCH_DATE. The other three arrays
            // must be at least that long.
            scheduleNotification(getApplicationContext(), SCH_TEAM, SCH_DATE, SCH_LOCATION, SCH_ID);
        }else if(type.equals("SCORE")){
            // Sections are teams, scores, batsmen and bowler. matchResultsNotification reads two
            // teams, two scores, two batsmen and one bowler.
            String []strArray = rowArray[1].split("~");
            for (int i=0; i<strArray.length; i++) {
                switch (i) {
                    case 0:
                        teams = strArray[i].split(",");
                        break;
                    case 1:
                        score = strArray[i].split(",");
                        break;
                    case 2:
                        onstrike = strArray[i].split(",");
                        break;
                    case 3:
                        ballers = strArray[i].split(",");
                        break;
                }
            }
            matchResultsNotification(getApplicationContext(), teams, score, onstrike, ballers);
        }else if(type.equals("NOTIFICATION")){
            // These sections are not split on commas; each "~" piece is one whole field.
            // scoreNotification reads fields 0 to 6, so seven pieces are required.
            String []strArray = rowArray[1].split("~");
            scoreNotification(getApplicationContext(), strArray);
        }else if(type.equals("OTHER")){
            // The body is "title,message"; the message keeps any comma of its own. A body without
            // a comma throws on strArray[1].
            String []strArray = rowArray[1].split(",", 2);
            String title = strArray[0];
            String msg = strArray[1];
            // Posts under NOTIFICATION_ID, replacing the last forwarded or fallback message.
            notify(title, msg);

        }else{
            // This is the only branch that never reads rowArray[1]. An unknown type with no
            // underscore still gives a notification instead of throwing.
            notify("CrickWC 2015", "Try again");
        }
    }

    /** Send Live Score --> Updated Score */
    public void scoreNotification(Context context, String[] NOTIFI_DATA) {

        // Main Page Intent and Pending Intent
        Intent mainIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the front and removes the activities above
        // it, instead of stacking another copy.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with the MainActivity component is the same in several handlers. Extras
        // are not part of PendingIntent matching, so these calls all refer to the same pending
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_CANCEL_CURRENT);

        // [ Score ]
        NotificationCompat.InboxStyle styleMain = new NotificationCompat.InboxStyle();
        // Field layout: 0 is the card title, 1 and 2 the main line, 3 the live-score page, and 4
        // to 6 the striker page.
        styleMain.addLine("CrickWC - 2015");
        styleMain.addLine(NOTIFI_DATA[2]+ " - "+NOTIFI_DATA[1]);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setStyle(styleMain)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true).setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setSmallIcon(R.drawable.ic_live)
                .setContentTitle(NOTIFI_DATA[0]);

        // Pages in this list appear after the main card, in the order added: LIVE SCORE first,
        // then STRIKER.
        List<Notification> notificationList = new ArrayList<>();


        // -- Live Score Page
        NotificationCompat.InboxStyle styleBat = new NotificationCompat.InboxStyle();
        // Field 2 appears on both the main card and this page, joined here with field 3 instead of
        // field 1.
        styleBat.addLine(NOTIFI_DATA[2]+ " - "+NOTIFI_DATA[3]);
        Notification batPage = new NotificationCompat.Builder(context)
                .setContentTitle("LIVE SCORE")
                .setStyle(styleBat)
                .build();
        notificationList.add(batPage);

        // -- Striker Page
        NotificationCompat.InboxStyle styleBat2 = new NotificationCompat.InboxStyle();
        // Each of fields 4, 5 and 6 becomes its own inbox line.
        styleBat2.addLine(NOTIFI_DATA[4]);
        styleBat2.addLine(NOTIFI_DATA[5]);
        styleBat2.addLine(NOTIFI_DATA[6]);
        Notification batPage2 = new NotificationCompat.Builder(context)
                .setContentTitle("STRIKER")
                .setStyle(styleBat2)
                .build();
        notificationList.add(batPage2);


        // -- Create a WearableExtender to add functionality for wearables
        NotificationCompat.WearableExtender wearableOptions = new NotificationCompat.WearableExtender()
                .addPages(notificationList)
                .setBackground(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                                R.drawable.bgmain));

        // -- Add the Menu to the Notification
        builder.extend(wearableOptions);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Shares WATCH_ONLY_ID with the other match handlers, so this replaces whichever of them
        // was posted last.
        notificationManager.notify(Constants.WATCH_ONLY_ID, builder.build());


    }

    /** Send Schedule --> Upcoming Matches */
    public void scheduleNotification(Context context, String[] TEAM, String[] DATES, String[] LOCATION, String[] MATCH_ID) {


        // Main Page Intent and Pending Intent
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only FLAG_UPDATE_CURRENT is used here. A matching pending intent that already exists is
        // updated in place instead of cancelled.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // [ Schedule ]
        NotificationCompat.InboxStyle styleMain = new NotificationCompat.InboxStyle();
        styleMain.addLine("CrickWC - 2015");
        styleMain.addLine("Next Match");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setStyle(styleMain)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true).setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setSmallIcon(R.drawable.ic_live)
                .setContentTitle("SCHEDULE");

        // Filled with one page per scheduled match. The main card only says "Next Match".
        List<Notification> notificationList = new ArrayList<>();


        // -- Add Matches to Pages
        for (int i=0; i<DATES.length; i++) {
            NotificationCompat.InboxStyle styleBat = new NotificationCompat.InboxStyle();
            // The date is not trimmed, unlike the other fields. "X (50 ovs) Y" becomes "X, Y".
            // Without those exact spaces the text is shown unchanged.
            styleBat.addLine(DATES[i].replace(" (50 ovs) ", ", "));
            styleBat.addLine(LOCATION[i].trim());
            styleBat.addLine("Match "+MATCH_ID[i].trim());
            Notification batPage = new NotificationCompat.Builder(context)
                    .setContentTitle(TEAM[i].trim().replace("Vs", "vs"))
                    .setStyle(styleBat)
                    .build();
            notificationList.add(batPage);
        }
        // -- Create a WearableExtender to add functionality for wearables
        NotificationCompat.WearableExtender wearableOptions = new NotificationCompat.WearableExtender()
                .addPages(notificationList)
                .setBackground(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                                R.drawable.bgmain));


        // -- Add the Menu to the Notification
        builder.extend(wearableOptions);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Same id as the other handlers, so a schedule replaces a live score still shown.
        notificationManager.notify(Constants.WATCH_ONLY_ID, builder.build());

    }

    /** Send Rank --> Batting and Bowling ranks */
    public void rankNotification(Context context, String[] BAT, String[] BATs, String[] BALL, String[] BALLs) {
        // Main Page Intent and Pending Intent
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Uses the same request code and component as the other MainActivity pending intents, so
        // the flags act on that one shared pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_CANCEL_CURRENT);

        // [ Stats ]
        NotificationCompat.InboxStyle styleMain = new NotificationCompat.InboxStyle();
        styleMain.addLine("CrickWC - 2015");
        styleMain.addLine("Stats");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setStyle(styleMain)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setSmallIcon(R.drawable.ic_live)
                .setContentTitle("TOP RANKS");

        // -- Batting Page
        NotificationCompat.InboxStyle styleBat = new NotificationCompat.InboxStyle();
        // The RUNS page gets two inbox lines per entry: BAT[i] then BATs[i]. Three entries give
        // six lines, and BATs must be at least as long as BAT.
        for (int i=0; i<BAT.length; i++){
            styleBat.addLine(BAT[i]);
            styleBat.addLine(BATs[i]);
        }
        // This page is built but only attached below, through addPage, after the main TOP RANKS
        // card.
        Notification batPage = new NotificationCompat.Builder(context)
                .setContentTitle("RUNS")
                .setStyle(styleBat)
                .build();

        // -- Bowling page
        NotificationCompat.InboxStyle styleBall = new NotificationCompat.InboxStyle();
        // Each bowling entry takes two inbox lines, BALL[i] then BALLs[i]. BALLs must be at least
        // as long as BALL.
        for (int i=0; i<BALL.length; i++){
            styleBall.addLine(BALL[i]);
            styleBall.addLine(BALLs[i]);
        }
        Notification ballPage = new NotificationCompat.Builder(context)
                .setContentTitle("WICKETS")
                .setStyle(styleBall)
                .build();

        // -- Create a WearableExtender to add functionality for wearables
        NotificationCompat.WearableExtender wearableOptions = new NotificationCompat.WearableExtender()
                .addPage(batPage)
                .addPage(ballPage)
                .setBackground(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                                R.drawable.bgmain));

        // -- Add the Menu to the Notification
        builder.extend(wearableOptions);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted under WATCH_ONLY_ID, replacing the previous match notification.
        notificationManager.notify(Constants.WATCH_ONLY_ID, builder.build());

    }

    /** Send Points Table --> Points Table Page*/
    private void pointNotification(String[] country, String[] match, String[] won,
                                   String[] lost, String[] tied, String[] run_rate,
                                   String[] point, String[]match_type, String []place) {

        // Points Table Intent and Pending Intent
        Intent pointIntent = new Intent(this, PointTableActivity.class);
        // PointTableActivity reads the arrays under these keys. Run rate travels as "RR" and
        // points as "POINTS", so a renamed key must change on both sides.
        pointIntent.putExtra("CNTRY", country);
        pointIntent.putExtra("MATCH", match);
        pointIntent.putExtra("WONS", won);
        pointIntent.putExtra("LOSTS", lost);
        pointIntent.putExtra("TIEDS", tied);
        pointIntent.putExtra("POINTS", point);
        pointIntent.putExtra("RR", run_rate);
        pointIntent.putExtra("TYPE", match_type);
        pointIntent.putExtra("PLACE", place);
        // CLEAR_TOP reuses an open PointTableActivity instead of stacking a new one over it.
        pointIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The PointTableActivity component keeps this pending intent apart from the MainActivity
        // ones, even with the same request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, pointIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_CANCEL_CURRENT);

        // No extra pages are added here. The table content travels only in the intent extras and
        // is seen after a tap.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_live)
                .setContentTitle("STANDINGS")
                .setContentText("CrickWC - 2015")
                .setAutoCancel(true).setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent);

        // Create a WearableExtender
        NotificationCompat.WearableExtender wearableOptions = new NotificationCompat.WearableExtender()
                .setBackground(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                        R.drawable.bgmain));
        // Only a background is set; the card shows just the title and "CrickWC - 2015".
        notificationBuilder.extend(wearableOptions);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Replaces any score, schedule or rank notification under the shared id.
        notificationManager.notify(Constants.WATCH_ONLY_ID, notificationBuilder.build());
    }

    /** Send Live Match --> Match Summery */
    public void liveMatchNotification(Context context, String[] TEAMS_LIST, String [] STATUS_LIST, int size) {

        // Main Page Intent and Pending Intent
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Built before the size check, so it is also created on the "NO MATCHES" path, where
        // notify() then makes its own.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_CANCEL_CURRENT);

        // The main card always shows match 0. STATUS_LIST needs at least size entries, or a later
        // index throws.
        if(size>0) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            // The first team entry is the title and its status is the text.
            builder.setContentTitle(TEAMS_LIST[0])
                    .setContentText(STATUS_LIST[0])
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .setSmallIcon(R.drawable.ic_live);


            // -- Create a WearableExtender to add functionality for wearables
            // Create some actions to add to the wearable UI and notification bar.
            NotificationCompat.Action action1 = new NotificationCompat.Action.Builder(
                    R.drawable.ic_live, null,
                    NotificationUtil.getMatchActionPendingIntent(context, R.string.match_title1)).build();
            // Each action gets a pending intent from NotificationUtil keyed by a different match
            // title resource. The title argument is null, so each action carries only the icon.
            NotificationCompat.Action action2 = new NotificationCompat.Action.Builder(
                    R.drawable.ic_live, null,
                    NotificationUtil.getMatchActionPendingIntent(context, R.string.match_title2)).build();
            NotificationCompat.Action action3 = new NotificationCompat.Action.Builder(
                    R.drawable.ic_live, null,
                    NotificationUtil.getMatchActionPendingIntent(context, R.string.match_title3)).build();


            NotificationCompat.WearableExtender wearableOptions;
            // Two matches: action indexes 0 and 1 are added, and each page's setContentAction
            // names the action that page shows inline. The main card uses 0 and the second page
            // uses 1.
            if (size==2){
                Notification secondPage = new NotificationCompat.Builder(context)
                        .setContentTitle(TEAMS_LIST[1])
                        .setContentText(STATUS_LIST[1])
                        .extend(new NotificationCompat.WearableExtender()
                                        .setContentAction(1)
                        )
                        .build();

                wearableOptions = new NotificationCompat.WearableExtender()
                        .addAction(action1)
                        .addAction(action2)
                        .addPage(secondPage)
                        .setContentAction(0)
                        .setBackground(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                                        R.drawable.bgmain))
                        .setHintHideIcon(true);
            }else if(size==3){
                // Three matches follow the same pattern. Page 2 is bound to action 1 and page 3 to
                // action 2.
                Notification secondPage = new NotificationCompat.Builder(context)
                        .setContentTitle(TEAMS_LIST[1])
                        .setContentText(STATUS_LIST[1])
                        .extend(new NotificationCompat.WearableExtender()
                                        .setContentAction(1)
                        )
                        .build();
                Notification thirdPage = new NotificationCompat.Builder(context)
                        .setContentTitle(TEAMS_LIST[2])
                        .setContentText(STATUS_LIST[2])
                        .extend(new NotificationCompat.WearableExtender()
                                        .setContentAction(2)
                        )
                        .build();
                wearableOptions = new NotificationCompat.WearableExtender()
                        .addAction(action1)
                        .addAction(action2)
                        .addAction(action3)
                        .addPage(secondPage)
                        .addPage(thirdPage)
                        .setContentAction(0)
                        .setBackground(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                                        R.drawable.bgmain))
                        .setHintHideIcon(true);
            }else{
                // Used for size 1 and also for any size above 3. In those cases only the first
                // match is shown, with one action and no extra pages.
                wearableOptions = new NotificationCompat.WearableExtender()
                        .addAction(action1)
                        .setContentAction(0)
                        .setBackground(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                                        R.drawable.bgmain))
                        .setHintHideIcon(true);
            }

            // Add the Menu to the Notification
            builder.extend(wearableOptions);

            // Posted under the shared id, replacing the previous schedule, rank or score card.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(Constants.WATCH_ONLY_ID, builder.build());
        }else
            notify("NO MATCHES", "CrickWC - 2015");

    }

    /** Send Score --> Match Result */
    public void matchResultsNotification(Context context, String[] TEAMS, String[] SCORE,
                                         String[] BATING, String[] BALLING) {

        // Main Page Intent and Pending Intent
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Same shared MainActivity pending intent as the other handlers.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_CANCEL_CURRENT);

        // [ Score ]
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        style.addLine("CrickWC - 2015");
        style.addLine("Live Score");
        // At least two team names are required: the title joins TEAMS[0] and TEAMS[1] with " vs ".
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setStyle(style)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true).setContentTitle(TEAMS[0] +" vs "+ TEAMS[1])
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setSmallIcon(R.drawable.ic_live);

        // Live Score
        NotificationCompat.InboxStyle styleLive = new NotificationCompat.InboxStyle();
        // Each score line pairs a team with the score at the same index, so SCORE must have at
        // least two entries.
        styleLive.addLine(TEAMS[0]+ " - "+SCORE[0]);
        styleLive.addLine(TEAMS[1]+ " - "+SCORE[1]);
        Notification livePage = new NotificationCompat.Builder(context)
                .setContentTitle("SCORE")
                .setStyle(styleLive)
                .build();

        // -- Batsmen Page
        NotificationCompat.InboxStyle styleBat = new NotificationCompat.InboxStyle();
        // Exactly two batsmen lines are read; a third entry is ignored and fewer than two throws.
        styleBat.addLine(BATING[0]);
        styleBat.addLine(BATING[1]);
        Notification batPage = new NotificationCompat.Builder(context)
                .setContentTitle("BATSMEN")
                .setStyle(styleBat)
                .build();

        // -- Bowler Page
        NotificationCompat.InboxStyle styleBall = new NotificationCompat.InboxStyle();
        // Only the first bowler entry is shown.
        styleBall.addLine(BALLING[0]);
        Notification ballPage = new NotificationCompat.Builder(context)
                .setContentTitle("BOWLER")
                .setStyle(styleBall)
                .build();


        // -- Create a WearableExtender to add functionality for wearables
        NotificationCompat.WearableExtender wearableOptions = new NotificationCompat.WearableExtender()
                .addPage(livePage)
                .addPage(batPage)
                .addPage(ballPage)
                .setBackground(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                        R.drawable.bgmain));

        // -- Add the Menu to the Notification
        builder.extend(wearableOptions);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Replaces whichever match notification was last posted under the shared id.
        notificationManager.notify(Constants.WATCH_ONLY_ID, builder.build());
    }

    /** Send Notification --> Forwarded Message*/
    private void notify(String msgTitle, String message) {
        // Main Page Intent and Pending Intent
        Intent mainIntent = new Intent(this, MainActivity.class);
        // NEW_TASK here, where the other handlers use CLEAR_TOP. Flags are not part of
        // PendingIntent matching, so the same request code 0 still refers to the shared
        // MainActivity pending intent.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_CANCEL_CURRENT);

        // A plain one-line card with the launcher icon and no extra pages, used for fallback and
        // forwarded text.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(msgTitle)
                .setContentText(message)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher)
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent);


        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender()
                .setBackground(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                        R.drawable.bgmain));
        notificationBuilder.extend(wearableExtender);

        // The compat manager is used here, while the match handlers call the system
        // NotificationManager directly.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Each call replaces the previous message under id 1, so only the newest plain message is
        // kept.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

}
