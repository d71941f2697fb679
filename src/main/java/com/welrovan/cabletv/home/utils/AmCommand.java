/*
 * Turns one activity-manager command line into an Intent, then starts an activity or sends a
 * broadcast through the Application context. run tokenizes with split, checks for the am prefix
 * and a verb, then walks the options left to right, each one consuming its value token, or a key
 * and a value for extras. Any exception during parsing or dispatch is logged and swallowed, so
 * callers never see a failure.
 */
package com.welrovan.cabletv.home.utils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.ixroria.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries out an activity-manager command line of a cell ("am start ..." or "am broadcast ...")
 * in this process: -a action, -d data, -c category, -n component, -f flags, --es/-e, --ei, --ez
 * extras. Arguments may be quoted with single or double quotes.
 */
public class AmCommand {
    private static final String TAG = "AmCommand";

    private final Application mContext;

    public AmCommand(Application context) {
        mContext = context;
    }

    public void run(String command) {
        List<String> args = split(command);
        // A line that is only am, or whose first token is not am, is rejected before any Intent is
        // built.
        if (args.size() < 2 || !"am".equals(args.get(0))) {
            LogUtils.e(TAG, "not an am command : " + command);
            return;
        }
        // A malformed option (a missing value, a non-numeric --ei or -f) ends here like a failed
        // start, rather than throwing out of run.
        try {
            String verb = args.get(1);
            Intent intent = new Intent();
            for (int i = 2; i < args.size(); i++) {
                String option = args.get(i);
                // The token after the option is read ahead as its value; it is null when the
                // option is last, and each case that uses it moves i past it.
                String value = i + 1 < args.size() ? args.get(i + 1) : null;
                switch (option) {
                    case "-a":
                        intent.setAction(value);
                        i++;
                        break;
                    case "-d":
                        intent.setData(Uri.parse(value));
                        i++;
                        break;
                    case "-c":
                        intent.addCategory(value);
                        i++;
                        break;
                    case "-n":
                        intent.setComponent(ComponentName.unflattenFromString(value));
                        i++;
                        break;
                    case "-f":
                        // Integer.decode accepts hex, so -f 0x10000000 sets that flag value;
                        // setFlags replaces every flag set before it.
                        intent.setFlags(Integer.decode(value));
                        i++;
                        break;
                    case "-e":
                    case "--es":
                        // For -e and --es the first token is the key and the second is the string;
                        // a missing string is stored as null.
                        intent.putExtra(value, i + 2 < args.size() ? args.get(i + 2) : null);
                        i += 2;
                        break;
                    case "--ei":
                        intent.putExtra(value, Integer.parseInt(args.get(i + 2)));
                        i += 2;
                        break;
                    case "--ez":
                        intent.putExtra(value, Boolean.parseBoolean(args.get(i + 2)));
                        i += 2;
                        break;
                    // An unknown option takes no value, so a token that follows it is read as the
                    // next option.
                    default:
                        LogUtils.w(TAG, "ignored option : " + option);
                        break;
                }
            }
            if ("start".equals(verb)) {
                // Added after the loop so that a -f option cannot clear it; starting an activity
                // from an Application context needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if ("broadcast".equals(verb)) {
                mContext.sendBroadcast(intent);
            } else {
                LogUtils.e(TAG, "unsupported am command : " + verb);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "run " + command + " : " + e.getMessage());
        }
    }

    /**
     * Splits on whitespace outside quotes and drops the quote characters: am start -n 'a/.B' gives
     * am, start, -n, a/.B. Quoted and plain text that touch join into one token, and an empty
     * quote pair yields an empty token.
     */
    private static List<String> split(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        boolean inArg = false;
        for (char c : command.trim().toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
                inArg = true;
            } else if (Character.isWhitespace(c)) {
                if (inArg) {
                    args.add(current.toString());
                    current.setLength(0);
                    inArg = false;
                }
            } else {
                current.append(c);
                inArg = true;
            }
        }
        // An unclosed quote keeps everything up to the end in the last token.
        if (inArg) {
            args.add(current.toString());
        }
        return args;
    }
}
