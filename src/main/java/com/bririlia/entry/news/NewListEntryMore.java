/*
 * One page of fire knowledge articles plus the page count. Each NewsBean and its ContentBean
 * blocks are Parcelable, so a whole article can be put into an Intent. NewsBean writes title,
 * publishtime, then the typed ContentBean list. ContentBean writes its flag, text, address, width
 * and height. Each Parcel constructor reads its fields back in exactly that order.
 */
package com.bririlia.entry.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of fire knowledge articles (/manager/v3/news/list/). An article is handed whole to the detail screen.
 */
public class NewListEntryMore {
    private String total_page;
    private List<NewsBean> news;

    public String getTotal_page() {
        return total_page;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public static class NewsBean implements Parcelable {
        private String title;
        private String publishtime;
        private List<ContentBean> content;

        /**
         * Reads in the order writeToParcel writes: title, publishtime, content; a mismatch would
         * put the wrong value in each field.
         */
        protected NewsBean(Parcel in) {
            title = in.readString();
            publishtime = in.readString();
            // createTypedArrayList pairs with writeTypedList and rebuilds each block through
            // ContentBean.CREATOR; a null list written is read back as null.
            content = in.createTypedArrayList(ContentBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(publishtime);
            dest.writeTypedList(content);
        }

        /**
         * Android uses this static CREATOR to rebuild NewsBean objects, and arrays of them, from a
         * Parcel.
         */
        public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
            @Override
            public NewsBean createFromParcel(Parcel in) {
                return new NewsBean(in);
            }

            @Override
            public NewsBean[] newArray(int size) {
                return new NewsBean[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * One block of an article: a paragraph of text, or a picture with its size in pixels.
         */
        public static class ContentBean implements Parcelable {
            /**
             * When is_image is true, picture_address, width and height describe the block; when
             * false, text does.
             */
            private boolean is_image;
            private String text;
            private String picture_address;
            private int width;
            private int height;

            protected ContentBean(Parcel in) {
                // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte
                // reads back as true.
                is_image = in.readByte() != 0;
                text = in.readString();
                picture_address = in.readString();
                // width, then height, read as ints in the same order writeInt stores them.
                width = in.readInt();
                height = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte(is_image ? (byte) 1 : (byte) 0);
                dest.writeString(text);
                dest.writeString(picture_address);
                dest.writeInt(width);
                dest.writeInt(height);
            }

            /**
             * Required by createTypedArrayList in NewsBean to rebuild each block.
             */
            public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
                @Override
                public ContentBean createFromParcel(Parcel in) {
                    return new ContentBean(in);
                }

                @Override
                public ContentBean[] newArray(int size) {
                    return new ContentBean[size];
                }
            };

            /**
             * The getter name comes from the boolean field name is_image with "is" put in front.
             */
            public boolean isIs_image() {
                return is_image;
            }

            public String getText() {
                return text;
            }

            public String getPicture_address() {
                return picture_address;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }
    }
}
