#!/usr/bin/env python3
"""Makes the placeholder content that ContentServer serves (stubs/contentserver/data/).

Usage: python3 stubs/contentserver/make_data.py [BASE_URL]   (default http://127.0.0.1:8765/)
BASE_URL must match the app's content_server_url setting (src/main/res/values/content_server.xml):
the feeds hold absolute URLs of the packs and images, as the app reads them.
Art is solid-colour PNG (made here with zlib/struct); sounds are short sine tones (ffmpeg).
"""
import json, os, shutil, struct, subprocess, sys, tempfile, zipfile, zlib

BASE = sys.argv[1] if len(sys.argv) > 1 else "http://127.0.0.1:8765/"
if not BASE.endswith("/"):
    BASE += "/"
DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")


def png(w, h, rgba, border=None):
    """A w x h PNG of one colour; with border=(px, rgba) the edge is that colour and the rest rgba."""
    rows = b""
    for y in range(h):
        row = b"\x00"
        for x in range(w):
            c = rgba
            if border and (x < border[0] or y < border[0] or x >= w - border[0] or y >= h - border[0]):
                c = border[1]
            row += bytes(c)
        rows += row

    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))


def tone(freq, seconds=2):
    with tempfile.TemporaryDirectory() as d:
        out = os.path.join(d, "t.mp3")
        subprocess.run(["ffmpeg", "-hide_banner", "-loglevel", "error", "-f", "lavfi", "-i",
                        "sine=frequency=%d:duration=%d" % (freq, seconds), "-ac", "1", "-ar", "22050",
                        "-b:a", "24k", "-map_metadata", "-1", "-y", out], check=True)
        return open(out, "rb").read()


def write(rel, data):
    path = os.path.join(DATA, rel)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


def write_json(rel, obj):
    write(rel, (json.dumps(obj, indent=1) + "\n").encode())


def pack(rel, folder, files):
    """A zip whose entries sit in one folder named like the zip (the app unzips it beside the zip)."""
    path = os.path.join(DATA, rel)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with zipfile.ZipFile(path, "w", zipfile.ZIP_DEFLATED) as z:
        for name, data in files:
            z.writestr(zipfile.ZipInfo(folder + "/" + name, (2020, 1, 1, 0, 0, 0)), data, zipfile.ZIP_DEFLATED)


RED, GREEN, BLUE, YELLOW, PURPLE, CLEAR = ((220, 40, 40, 255), (40, 170, 60, 255), (40, 80, 220, 255),
                                           (230, 200, 30, 255), (140, 50, 180, 255), (0, 0, 0, 0))

shutil.rmtree(DATA, ignore_errors=True)

# Themes: theme.json lists groups of themes; a theme pack is <name>.zip holding <name>/music.mp3 and frames.
themes = [("sunny", YELLOW, 523), ("ocean", BLUE, 392), ("forest", GREEN, 330)]
for name, colour, freq in themes:
    write("theme/%s.png" % name, png(64, 64, colour))
    pack("theme/%s.zip" % name, name, [("music.mp3", tone(freq))]
         + [("frame_%d.png" % i, png(96, 96, CLEAR, (4 + 4 * i, colour))) for i in range(1, 4)])
write_json("theme.json", [
    {"title": "Basic", "themes": [{"thumbnailUrl": BASE + "theme/%s.png" % n, "path": BASE + "theme/%s.zip" % n}
                                  for n, _, _ in themes[:2]]},
    {"title": "Nature", "themes": [{"thumbnailUrl": BASE + "theme/%s.png" % n, "path": BASE + "theme/%s.zip" % n}
                                   for n, _, _ in themes[2:]]},
])

# GIF transitions: gif_transition.json lists tabs of transitions; a pack is <name>.zip holding
# <name>/1.png .. 30.png (the app counts a pack as present from 30 frames).
transitions = [("fade_red", RED), ("fade_purple", PURPLE)]
for name, colour in transitions:
    write("transition/%s.png" % name, png(64, 64, colour))
    frames = []
    for i in range(1, 31):
        a = int(255 * i / 30)
        frames.append(("%d.png" % i, png(32, 32, colour[:3] + (a,))))
    pack("transition/%s.zip" % name, name, frames)
write_json("gif_transition.json", [
    {"title": "GIF", "items": [{"id": i + 1, "imageUrl": BASE + "transition/%s.png" % n,
                                "filePath": BASE + "transition/%s.zip" % n} for i, (n, _) in enumerate(transitions)]},
])

# Frames: home.json gives the frame count and a URL pattern (%s = frame number from 1).
frame_colours = [RED, GREEN, BLUE]
for i, colour in enumerate(frame_colours, 1):
    write("frame/frame_%d.png" % i, png(160, 160, CLEAR, (12, colour)))
write_json("home.json", {"transition": {"name": "frame", "count": len(frame_colours),
                                        "urlFormat": BASE + "frame/frame_%s.png"}})

# Stickers: sticker.json lists categories; image and thumb patterns take (folder, number from 1).
stickers = [("Shapes", "shapes", [RED, GREEN, BLUE]), ("Colours", "colours", [YELLOW, PURPLE])]
for title, folder, colours in stickers:
    write("sticker/%s/icon.png" % folder, png(48, 48, colours[0]))
    for i, colour in enumerate(colours, 1):
        write("sticker/%s/%d.png" % (folder, i), png(128, 128, colour))
        write("sticker/%s/thumb_%d.png" % (folder, i), png(48, 48, colour))
write_json("sticker.json", [
    {"title": title, "icon": BASE + "sticker/%s/icon.png" % folder, "folder": folder, "count": len(colours),
     "imagePathFormat": BASE + "sticker/%s/%s.png", "thumbPathFormat": BASE + "sticker/%s/thumb_%s.png"}
    for title, folder, colours in stickers])

# Music list of the music screen.
tracks = [("Tone A", "tone_a", 440), ("Tone C", "tone_c", 262), ("Tone E", "tone_e", 659)]
for _, name, freq in tracks:
    write("music/%s.mp3" % name, tone(freq))
write_json("background_music.json", [{"title": t, "source": BASE + "music/%s.mp3" % n} for t, n, _ in tracks])

# House ads: {"status": 1, "data": [...]} as the house-ad loader reads it.
ads = [("Sample App One", "com.example.sampleone", GREEN, "market://details?id=com.example.sampleone"),
       ("Sample App Two", "com.example.sampletwo", BLUE, "https://example.com/sampletwo")]
for i, (_, _, colour, _) in enumerate(ads, 1):
    write("ads/icon_%d.png" % i, png(64, 64, colour))
    write("ads/cover_%d.png" % i, png(192, 100, colour))
write_json("house_ads.json", {"status": 1, "data": [
    {"title": t, "body": "A sample house ad.", "icon": BASE + "ads/icon_%d.png" % i,
     "cover": BASE + "ads/cover_%d.png" % i, "small_cover": BASE + "ads/cover_%d.png" % i,
     "sponsored": "Sample", "cta": "Install", "video": "", "url": url, "pkg": pkg, "adaptive": False}
    for i, (t, pkg, _, url) in enumerate(ads, 1)]})

total = sum(os.path.getsize(os.path.join(r, f)) for r, _, fs in os.walk(DATA) for f in fs)
print("wrote", DATA, total, "bytes")
