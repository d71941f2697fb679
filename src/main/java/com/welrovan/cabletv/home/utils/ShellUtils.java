/*
 * Runs a command by writing it to the standard input of an sh or su process, reading standard
 * output on the calling thread and standard error on a helper thread. It then waits for the exit
 * code and packs all three into a CommandResult. The process is destroyed afterwards whether or
 * not a step failed.
 */
package com.welrovan.cabletv.home.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Runs a command line in a shell (su when isRoot) and collects its exit code and output.
 */
public class ShellUtils {

    private static final String COMMAND_SU = "su";
    private static final String COMMAND_SH = "sh";

    /**
     * Returns result -1 and null messages when the shell cannot be started.
     */
    public static CommandResult execCommand(String command, boolean isRoot) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? COMMAND_SU : COMMAND_SH);
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            // The trailing exit makes the shell quit after the command, so the output streams end
            // and the reads below return.
            os.writeBytes("\nexit\n");
            os.flush();
            os.close();
            final Process shell = process;
            FutureTask<String> errorTask = new FutureTask<>(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return read(new BufferedReader(new InputStreamReader(shell.getErrorStream())));
                }
            });
            // Draining stderr in parallel keeps one full pipe from stalling the process while
            // stdout is read.
            new Thread(errorTask).start();
            String successMsg = read(new BufferedReader(new InputStreamReader(process.getInputStream())));
            String errorMsg = errorTask.get();
            int result = process.waitFor();
            return new CommandResult(result, successMsg, errorMsg);
        } catch (Exception e) {
            // Any failure, including one from the error reader or an interruption while waiting,
            // gives result -1 with the exception's message as errorMsg.
            return new CommandResult(-1, null, e.getMessage());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Every line gets a trailing newline, so output ok yields ok followed by a newline, and no
     * output yields an empty string.
     */
    private static String read(BufferedReader reader) throws java.io.IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append('\n');
        }
        reader.close();
        return sb.toString();
    }

    public static class CommandResult {
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
