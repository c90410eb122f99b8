#!/usr/bin/env python3
"""Writes a plain placeholder PNG: one solid shape (rect or circle) in one colour.
usage: placeholder.py OUT.png WIDTH HEIGHT RRGGBB [rect|circle]"""
import sys, zlib, struct
out, w, h, col = sys.argv[1], int(sys.argv[2]), int(sys.argv[3]), sys.argv[4]
shape = sys.argv[5] if len(sys.argv) > 5 else 'rect'
r, g, b = (int(col[i:i + 2], 16) for i in (0, 2, 4))
rows = []
for y in range(h):
    row = bytearray([0])
    for x in range(w):
        inside = shape != 'circle' or (x - w / 2 + .5) ** 2 / (w / 2) ** 2 + (y - h / 2 + .5) ** 2 / (h / 2) ** 2 <= 1
        row += bytes([r, g, b, 255 if inside else 0])
    rows.append(bytes(row))
def chunk(t, d):
    return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
png = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) \
    + chunk(b'IDAT', zlib.compress(b''.join(rows), 9)) + chunk(b'IEND', b'')
open(out, 'wb').write(png)
