// Local server (stand-in for the operator's log service): uploaded log files are stored under
// LocalServer.logDir() and the upload answers their path; posted log reports are appended to
// reports.jsonl there.
package localserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import static localserver.Catalog.o;

class LogArea implements Area {
    private LocalServer server;

    @Override
    public void register(LocalServer server) {
        this.server = server;
        server.on("/api/log/uploadLogs", this::upload);
        server.on("/api/log/postlogs", this::report);
    }

    private Object upload(Req request) throws IOException {
        Req.Upload file = request.file("file");
        if (file == null || file.filename.isEmpty()) {
            return o("code", 400, "msg", "没有文件");
        }
        File dir = server.logDir();
        dir.mkdirs();
        File stored = new File(dir, new File(file.filename).getName() + ".log");
        Files.write(stored.toPath(), file.bytes);
        server.log("log uploaded: " + stored.getPath());
        return o("code", 0, "msg", "ok", "data", o("path", "/logs/" + stored.getName()));
    }

    private Object report(Req request) throws IOException {
        if (request.jsonString("logs").isEmpty()) {
            return o("code", 400, "msg", "logs 为空");
        }
        File dir = server.logDir();
        dir.mkdirs();
        String line = new String(request.body, StandardCharsets.UTF_8).replace("\n", " ") + "\n";
        Files.write(new File(dir, "reports.jsonl").toPath(), line.getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        server.log("log report: " + line.trim());
        return o("code", 0, "msg", "ok");
    }
}
