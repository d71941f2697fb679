package com.ixroria.log.utils;

import com.ixroria.log.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * 操作Shell相关的工具类
 * </p>
 */

public class ShellUtils {

    public static final String COMMAND_SU = "su";
    public static final String COMMAND_SH = "sh";
    public static final String COMMAND_EXIT = "exit\n";
    public static final String COMMAND_LINE_END = "\n";
    public static final String TAG = ShellUtils.class.getSimpleName();

    /**
     * execute shell command with root
     *
     * @param command command
     * @return result of execute
     * @see ShellUtils#execCommand(String[], boolean)
     */
    public static CommandResult execCommand(String command) {
        return execCommand(new String[]{command}, true);
    }

    /**
     * execute shell commands
     *
     * @param commands command array
     * @param isRoot   whether need to run with root
     * @return result of execute
     */
    public static CommandResult execCommand(String[] commands, boolean isRoot) {
        return null;
    }

    /**
     * execute shell command with root
     *
     * @param command command
     * @param process process
     * @return result of execute
     * @see ShellUtils#execCommand(String[], boolean, Process)
     */
    public static CommandResult execCommand(String command, Process process) {
        return execCommand(new String[]{command}, true, process);
    }

    /**
     * execute shell commands
     *
     * @param commands        command array
     * @param isRoot          whether need to run with root
     * @param process         process
     * @return result of execute
     */
    public static CommandResult execCommand(String[] commands, boolean isRoot, Process process) {
        return null;
    }

    /**
     * result of command
     * <ul>
     * <li>{@link CommandResult#result} means result of command, 0 means normal, else means error, same to excute in
     * linux shell</li> <li>{@link CommandResult#successMsg} means success message of command result</li>
     * <li>{@link CommandResult#errorMsg} means error message of command result</li>
     * </ul>
     *
     */
    public static class CommandResult {

        /**
         * result of command
         **/
        public int result;
        /**
         * success message of command result
         **/
        public String successMsg;
        /**
         * error message of command result
         **/
        public String errorMsg;

        /**
         * successMsg and errorMsg stay null here, and toString prints them as "null".
         */
        public CommandResult(int result) {
            this.result = result;
        }

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("CommandResult{");
            sb.append("errorMsg='").append(errorMsg).append('\'');
            sb.append(", result=").append(result);
            sb.append(", successMsg='").append(successMsg).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Runtime.exec(String) splits cmd on whitespace and runs it without a shell, so pipes, quotes
     * and redirection are passed as plain arguments.
     */
    public static String execCommandAndReturn(String cmd) {
        try {
            LogUtils.d(TAG, "execCommandAndReturn");
            String ret = "";
            try {
                Process process = Runtime.getRuntime().exec(cmd);
                InputStream ips = process.getInputStream();
                // stderr is read on its own thread while stdout is read, so a full stderr pipe
                // cannot block the command; stderr is only logged.
                final InputStream eps = process.getErrorStream();
                FutureTask<String> errorTask = new FutureTask<>(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return getSuccessStr(eps);
                    }
                });
                new Thread(errorTask).start();
                ret = getSuccessStr(ips);

                String errorStr = errorTask.get();
                LogUtils.d(TAG, "successStr:" + ret + "  cmd:" + cmd);
                LogUtils.d(TAG, "errorStr:" + errorStr + " cmd:" + cmd);

                // The exit status is not checked; only stdout text is returned, "" if exec fails.
                process.waitFor();
            } catch (Exception e) {
                LogUtils.e(TAG, "execCommandAndReturn error", e);
            }
            return ret;
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Lines are joined with their breaks dropped, so "a\nb" becomes "ab". Decodes with the default
     * charset and closes ips.
     */
    private static String getSuccessStr(InputStream ips) throws IOException {
        StringBuilder successMsg = new StringBuilder();
        BufferedReader successResult = new BufferedReader(new InputStreamReader(ips));
        String s;
        try {
            while ((s = successResult.readLine()) != null) {
                successMsg.append(s);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (ips != null) {
                    ips.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            successResult.close();
        }
        return successMsg.toString();
    }
}
