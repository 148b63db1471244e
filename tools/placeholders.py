#!/usr/bin/env python3
"""Writes the placeholder art and sounds in src/main/res: each picture one solid 48x48 square,
each sound a short plain tone. Run from the project root; the outputs are committed."""
import math, struct, wave, zlib

COLOURS = {  # toast backgrounds, button states (can / cannot), products
    "olumlu": (0x2E, 0x7D, 0x32), "olumsuz": (0xC6, 0x28, 0x28),
    "alabilir": (0x81, 0xC7, 0x84), "alamaz": (0xBD, 0xBD, 0xBD),
    "domates": (0xE5, 0x39, 0x35), "patates": (0xC8, 0xA1, 0x65), "misir": (0xFD, 0xD8, 0x35),
    "sut": (0x90, 0xCA, 0xF9), "yumurta": (0xFF, 0xE0, 0xB2), "bal": (0xFF, 0xA0, 0x00),
}
TONES = {"basarilisound": (880, 0.2), "moneysound": (660, 0.3)}  # hertz, seconds

def png(path, rgb, size=48):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = b"".join(b"\0" + bytes(rgb) * size for _ in range(size))
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))

def tone(path, hertz, seconds, rate=8000):
    with wave.open(path, "wb") as w:
        w.setnchannels(1); w.setsampwidth(2); w.setframerate(rate)
        w.writeframes(b"".join(struct.pack("<h", int(12000 * math.sin(2 * math.pi * hertz * i / rate)))
                               for i in range(int(rate * seconds))))

for name, rgb in COLOURS.items():
    png(f"src/main/res/drawable/{name}.png", rgb)
for name, (hertz, seconds) in TONES.items():
    tone(f"src/main/res/raw/{name}.wav", hertz, seconds)
