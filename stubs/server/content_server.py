# Stand-in for the content server (README). updates.txt: package, execute id, SQL a line, tab-separated.
# ?event=1&package=P&id=N counts P's updates after N; event=2 lists them.
import http.server, sys, urllib.parse


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        q = dict(urllib.parse.parse_qsl(urllib.parse.urlsplit(self.path).query))
        found = [line.split('\t', 1)[1] for line in open(sys.path[0] + '/updates.txt', encoding='utf-8')
                 if line.split('\t')[0] == q['package'] and int(line.split('\t')[1]) > int(q['id'])]
        self.send_response(200)
        self.end_headers()
        self.wfile.write((str(len(found)) if q['event'] == '1' else ''.join(found)).encode())


server = http.server.HTTPServer(('127.0.0.1', int(sys.argv[1])), Handler)
print(server.server_port, flush=True)
server.serve_forever()
