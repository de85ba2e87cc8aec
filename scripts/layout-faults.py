#!/usr/bin/env python3
"""Lists layouts whose views are given no order: a LinearLayout with no orientation, a view that
fills a LinearLayout's direction ahead of others (they get 0 px), and three or more views with no
place (no gravity, margin or rule, not filling the parent, not hidden) in a FrameLayout, RelativeLayout
or ConstraintLayout. Usage: layout-faults.py [layout dir]"""
import glob
import os
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
PLACE = ('layout_gravity', 'layout_margin', 'layout_marginTop', 'layout_marginBottom', 'layout_marginStart',
         'layout_marginLeft', 'layout_marginEnd', 'layout_marginRight', 'layout_below', 'layout_above',
         'layout_toEndOf', 'layout_toStartOf', 'layout_toRightOf', 'layout_toLeftOf', 'layout_alignParentTop',
         'layout_alignParentBottom', 'layout_alignParentStart', 'layout_alignParentEnd', 'layout_alignParentLeft',
         'layout_alignParentRight', 'layout_centerInParent', 'layout_centerVertical', 'layout_centerHorizontal',
         'layout_alignTop', 'layout_alignBottom', 'layout_alignStart', 'layout_alignEnd', 'layout_alignLeft',
         'layout_alignRight', 'layout_alignBaseline')


def kind(tag):
    return tag.rsplit('.', 1)[-1]


def placed(child, parent):
    if child.get(A + 'visibility') == 'gone' or all(
            child.get(A + d) in ('match_parent', 'fill_parent') for d in ('layout_width', 'layout_height')):
        return True                                   # hidden till code shows it, or fills the parent
    if kind(parent) == 'ConstraintLayout':
        return any(k.startswith(APP + 'layout_constraint') for k in child.attrib)
    return any(A + p in child.attrib for p in PLACE)


def faults(path):
    found = []
    for parent in ET.parse(path).iter():
        views = [c for c in parent if c.tag not in ('requestFocus', 'tag')]
        k = kind(parent.tag)
        if k == 'LinearLayout' and len(views) > 1:
            orientation = parent.get(A + 'orientation')
            if orientation is None:
                found.append('LinearLayout %s has no orientation' % parent.get(A + 'id', ''))
            size = A + ('layout_height' if orientation == 'vertical' else 'layout_width')
            for child in views[:-1]:
                if child.get(size) in ('match_parent', 'fill_parent') and child.get(A + 'layout_weight') is None:
                    found.append('%s %s fills %s ahead of others' % (kind(child.tag), child.get(A + 'id', ''), size[len(A):]))
        elif k in ('FrameLayout', 'RelativeLayout', 'ConstraintLayout', 'merge') and len(views) > 2:
            loose = [c for c in views if not placed(c, parent.tag)]
            if len(loose) > 2:
                found.append('%s %s: %d views with no place' % (k, parent.get(A + 'id', ''), len(loose)))
    return found


if __name__ == '__main__':
    folder = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), '../src/main/res/layout')
    for path in sorted(glob.glob(os.path.join(folder, '*.xml'))):
        for fault in faults(path):
            print('%s: %s' % (os.path.basename(path), fault))
